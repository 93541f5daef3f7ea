/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.uicontrol;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.config.uicontrol.mode.FormatConfig;

/**
 * The configuration of one mode of a view: its controller and formats.
 */
public class ModeConfig extends YaliConfig {

    public ModeConfig(final Config config) {
        super(config);
    }

    public String controller() {
        return getString("controller");
    }

    /**
     * @return the configuration at formats.&lt;format&gt;, the null object when it or the format is
     *         absent
     */
    public FormatConfig format(final String format) {
        return new FormatConfig(section("formats", format));
    }

}
