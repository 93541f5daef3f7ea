/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.config.defs.MultiDsConfig;
import com.zoho.yali.config.defs.SingleDsConfig;

/**
 * The configuration of one view.
 */
public class ViewConfig extends YaliConfig {

    public ViewConfig(final Config config) {
        super(config);
    }

    public String title() {
        return getString("title");
    }

    public String role() {
        return getString("role");
    }

    public String handler() {
        return getString("handler");
    }

    public UicontrolConfig uicontrol() {
        return new UicontrolConfig(section("uicontrol"));
    }

    /**
     * @return a MultiDsConfig when the data source names an mdscontext-provider, else a
     *         SingleDsConfig, or null when the view has no data-source
     */
    public YaliConfig dataSource() {
        final Config dataSource = section("data-source");
        if (dataSource == null) {
            return null;
        }
        return dataSource.hasPath("mdscontext-provider") ? new MultiDsConfig(dataSource) : new SingleDsConfig(dataSource);
    }

}
