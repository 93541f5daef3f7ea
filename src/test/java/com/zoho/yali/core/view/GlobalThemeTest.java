/*
 * Checks that when the transient state has no theme, the resource path uses the global theme from
 * the property, not the context directory ViewUtilTest expects.
 */
package com.zoho.yali.core.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own (Surefire does not reuse forks), whose configuration gets a global
 * theme from this system property.
 */
class GlobalThemeTest {

    static {
        // Set in a static block so that it is in place before any test here first loads the
        // configuration.
        System.setProperty("global." + FrameworkConstants.THEME_DIR_NAME, "classic");
    }

    @Test
    void resourcePathUnderGlobalThemeWhenStateHasNone() {
        assertEquals("/srv/app/classic/css/a.css", ViewUtil.getResourcePath(ViewUtilTest.themedContext(), "/css/a.css"));
    }

}
