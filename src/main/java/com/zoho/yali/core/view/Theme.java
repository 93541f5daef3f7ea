/*
 * Empty interface with no methods for theme implementations to implement.
 */
package com.zoho.yali.core.view;

public interface Theme {
}
