/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.defs;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.core.util.ClassLoaderUtil;

/**
 * The data source of a view served by one data source context.
 */
public class SingleDsConfig extends YaliConfig {

    public SingleDsConfig(final Config config) {
        super(config);
    }

    /**
     * @return a new instance of the class that dscontext-provider names
     */
    public Object dscontextProvider() {
        return ClassLoaderUtil.createInstance(getString("dscontext-provider"));
    }

}
