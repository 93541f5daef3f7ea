/*
 * Checks the checks ViewContext building makes: the configured views and their multi data source
 * flag, rejection of blank or unknown names and modes, and authorization by role and by the view's
 * handler. Failures are matched by the error code at the start of the message.
 */
package com.zoho.yali.core.view;

import static com.zoho.yali.core.view.Fixtures.context;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.yali.config.base.exception.MissingConfigurationException;
import com.zoho.yali.core.auth.AuthorizationException;
import com.zoho.yali.core.auth.UserInfoUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ViewContextTest {

    @BeforeEach
    void signIn() {
        // The roles are held per thread and outlive a test, and the last test clears them. So each
        // test starts again as a sales user.
        UserInfoUtil.setRoles("sales");
    }

    private static void assertFails(final Class<? extends Throwable> type, final String code, final Executable executable) {
        // Only the prefix is checked, so the error code must match but the formatted arguments are
        // ignored.
        assertTrue(assertThrows(type, executable).getMessage().startsWith(code));
    }

    @Test
    void buildsConfiguredViewAndMode() {
        assertFalse(context("orders", "text").isMultiDSView());
        // The multi view's handler requires "allow", so it is passed here.
        assertTrue(context("multi", "text", "allow", true).isMultiDSView());
    }

    @Test
    void refusesBlankNameAndModeAndUnknownViewAndMode() {
        // A blank name or mode is refused by the builder's setter, before build. An unknown view
        // or mode is refused only at build.
        assertFails(IllegalArgumentException.class, "MCVIEW02", () -> ViewContext.builder().viewName(" "));
        assertFails(IllegalArgumentException.class, "MCVIEW04", () -> ViewContext.builder().mode(""));
        assertFails(MissingConfigurationException.class, "MCVIEW03", () -> ViewContext.builder().viewName("nothing").mode("list").build());
        assertFails(IllegalArgumentException.class, "MCVIEW06", () -> ViewContext.builder().viewName("orders").mode("grid").build());
    }

    @Test
    void refusesUserWithoutRoleAndViewWhoseHandlerSaysNo() {
        // The multi view is refused without "allow", even with the sales role. Clearing the roles
        // then refuses orders as well.
        assertFails(AuthorizationException.class, "MCVIEW01", () -> context("multi", "text"));
        UserInfoUtil.setRoles();
        assertFails(AuthorizationException.class, "MCVIEW01", () -> context("orders", "text"));
    }

}
