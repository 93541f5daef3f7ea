/*
 * Stand-in for the framework's module com.zoho.yali.config.base.factory, which no registry serves.
 */
package com.zoho.yali.config.base.globalconfig;

import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.config.base.factory.YConfigFactory;

public final class GlobalYConfigFactory {

    private GlobalYConfigFactory() {
    }

    /**
     * @return the global section of the configuration, the null object when it is absent
     */
    public static YaliConfig getGlobalConfig() {
        return new YaliConfig(YConfigFactory.getConfig().section("global"));
    }

}
