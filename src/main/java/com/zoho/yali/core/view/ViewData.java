package com.zoho.yali.core.view;

import java.io.Serializable;

/**
 * Base type of the data of a view; views can have different data formats.
 */
public abstract class ViewData<T extends ViewData<T>> implements Serializable {

    /**
     * Get a reference to the derived class instance
     */
    protected abstract T getThis();

}
