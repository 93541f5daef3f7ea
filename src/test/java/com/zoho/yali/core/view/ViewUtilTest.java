/*
 * Checks how ViewUtil.getResourcePath joins the absolute theme directory, a theme or context
 * directory and a resource path. themedContext builds the shared starting state for both this test
 * and GlobalThemeTest.
 */
package com.zoho.yali.core.view;

import static com.zoho.yali.core.view.Fixtures.context;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zoho.yali.core.auth.UserInfoUtil;

import org.junit.jupiter.api.Test;

/**
 * The tests' configuration has no global theme; GlobalThemeTest gives it one.
 */
class ViewUtilTest {

    static ViewContext themedContext() {
        // Sets the role itself because GlobalThemeTest has no @BeforeEach that does it.
        UserInfoUtil.setRoles("sales");
        final var vc = context("orders", "text");
        // The root ends with a slash and the resource path starts with one, yet the expected
        // result has single slashes: "/srv/app/" with "context" and "/css/a.css" gives
        // "/srv/app/context/css/a.css".
        vc.setTransientState(FrameworkConstants.ABS_THEME_DIR_PATH, "/srv/app/");
        vc.setTransientState(FrameworkConstants.CONTEXT_DIR, "context");
        return vc;
    }

    @Test
    void resourcePathUnderThemeOfStateElseContextDir() {
        final var vc = themedContext();
        assertEquals("/srv/app/context/css/a.css", ViewUtil.getResourcePath(vc, "/css/a.css"));
        // A theme name in the state takes precedence over the context directory.
        vc.setTransientState(FrameworkConstants.THEME_DIR_NAME, "dark");
        assertEquals("/srv/app/dark/css/a.css", ViewUtil.getResourcePath(vc, "/css/a.css"));
        // An empty resource path gives null rather than the theme directory.
        assertNull(ViewUtil.getResourcePath(vc, ""));
    }

}
