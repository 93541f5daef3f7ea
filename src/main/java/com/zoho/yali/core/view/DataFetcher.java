/*
 * Contract for loading a view's data and counting its records, given view and data source
 * contexts.
 */
package com.zoho.yali.core.view;

public interface DataFetcher {
    
    ViewData<?> getViewData(final ViewContext viewContext, final DSContext dsContext, final ViewData<?>[] defaultValues);

    long getTotalRecordsCountOfView(final ViewContext viewContext, final DSContext dsContext);

}
