/*
 * Checks that validating the configuration against the views schema rejects a controller setting
 * that names a class which is not a ViewController, and that the error names the setting's JSON
 * path.
 */
package com.zoho.yali.core.view;

import static com.zoho.yali.core.view.Fixtures.context;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.everit.json.schema.ValidationException;
import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own (Surefire does not reuse forks), whose configuration names a class that
 * is not a ViewController. The other tests load the tests' views through the same schema.
 */
class ViewSchemaTest {

    static {
        // Set before the configuration is first loaded. ConfigFactory.load lets system properties
        // override application.conf.
        System.setProperty("views.orders.uicontrol.modes.list.controller", "java.lang.String");
    }

    @Test
    void configurationNamingClassOfWrongKindFailsToLoad() {
        // Building a context alone is enough to raise the validation error.
        final String message = assertThrows(ValidationException.class, () -> context("orders", "text")).getMessage();
        // The message starts with the JSON pointer to the setting and the rejected value, and then
        // names the expected ViewController type.
        assertTrue(message.startsWith("#/orders/uicontrol/modes/list/controller: [java.lang.String]"), message);
        assertTrue(message.contains(ViewController.class.getName()), message);
    }

}
