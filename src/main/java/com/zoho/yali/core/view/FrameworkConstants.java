/*
 * String keys shared across the view code; ViewUtil.getResourcePath reads the last three from a
 * context's transient state, and THEME_DIR_NAME also from global configuration.
 */
package com.zoho.yali.core.view;

public class FrameworkConstants {
    
    public static final String MODE = "mode";
    public static final String VIEW_URL_EXTENSION = "view-url-extension";
    public static final String FIELD_NAME_FROM_FIELD_META = "field-name";
    public static final String TABLE_NAME_FROM_FIELD_META = "table-name";

    public static final String CONTEXT_DIR = "context-dir-name";
    public static final String THEME_DIR_NAME = "theme-dir-name";
    public static final String ABS_THEME_DIR_PATH = "abs-theme-dir-path";

}
