/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.uicontrol.mode;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;

/**
 * The configuration of one format of a mode: its writer and theme.
 */
public class FormatConfig extends YaliConfig {

    public FormatConfig(final Config config) {
        super(config);
    }

    public String writer() {
        return getString("writer");
    }

    public String theme() {
        return getString("theme");
    }

}
