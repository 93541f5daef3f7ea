/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config;

import com.typesafe.config.Config;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.config.uicontrol.ModeConfig;

/**
 * The UI control configuration of a view: its modes.
 */
public class UicontrolConfig extends YaliConfig {

    public UicontrolConfig(final Config config) {
        super(config);
    }

    /**
     * @return the configuration at modes.&lt;mode&gt;, the null object when it or the mode is absent
     */
    public ModeConfig mode(final String mode) {
        return new ModeConfig(section("modes", mode));
    }

}
