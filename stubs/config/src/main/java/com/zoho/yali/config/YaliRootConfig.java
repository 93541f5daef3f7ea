/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;

/**
 * The whole configuration.
 */
public class YaliRootConfig extends YaliConfig {

    public YaliRootConfig(final Config config) {
        super(config);
    }

    /**
     * @return the configuration at views.&lt;name&gt;, the null object when it or the name is absent
     */
    public ViewConfig view(final String name) {
        return new ViewConfig(section("views", name));
    }

}
