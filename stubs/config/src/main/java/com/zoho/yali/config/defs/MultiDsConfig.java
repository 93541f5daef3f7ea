/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.defs;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.core.util.ClassLoaderUtil;

/**
 * The data source of a view served by several data sources.
 */
public class MultiDsConfig extends YaliConfig {

    public MultiDsConfig(final Config config) {
        super(config);
    }

    /**
     * @return a new instance of the class that mdscontext-provider names
     */
    public Object mdsContextProvider() {
        return ClassLoaderUtil.createInstance(getString("mdscontext-provider"));
    }

}
