package com.zoho.yali.core.view;

import com.zoho.yali.config.base.YaliConfig;

import java.util.Map;

/**
 * <p>
 * DataSource Context of a view, built from the view's data source configuration. <br>
 * It is closeable and has to be closed once the view is done with it.
 * </p>
 */
public abstract class DSContext implements AutoCloseable {

    protected final YaliConfig dsConfig;

    protected DSContext(final YaliConfig dsConfig) {
        this.dsConfig = dsConfig;
    }

    /**
     * Implementations resolve a field of the view to a type, given as a String and Integer pair.
     */
    public abstract Map.Entry<String, Integer> getFieldType(final ViewContext vc, final String fieldname);

    public YaliConfig dsConfig() {
        return dsConfig;
    }

}
