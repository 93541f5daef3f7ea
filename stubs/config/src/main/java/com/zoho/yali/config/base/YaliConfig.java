/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.base;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigRenderOptions;
import com.typesafe.config.ConfigUtil;

import java.util.Arrays;

/**
 * A section of the configuration. What is not configured is a null object, tested with isNull().
 */
public class YaliConfig {

    private final Config config;

    /**
     * @param config the section, or null for the null object
     */
    public YaliConfig(final Config config) {
        this.config = config;
    }

    public boolean isNull() {
        return config == null;
    }

    /**
     * @return the string at the path, or null when it is absent
     */
    public String getString(final String path) {
        return !isNull() && config.hasPath(path) ? config.getString(path) : null;
    }

    /**
     * @param keys the keys leading to the section, each taken as it is
     * @return the section, or null when it or a key is absent
     */
    public Config section(final String... keys) {
        if (isNull() || Arrays.asList(keys).contains(null)) {
            return null;
        }
        final String path = ConfigUtil.joinPath(keys);
        return config.hasPath(path) ? config.getConfig(path) : null;
    }

    @Override
    public String toString() {
        return isNull() ? "{}" : config.root().render(ConfigRenderOptions.concise());
    }

}
