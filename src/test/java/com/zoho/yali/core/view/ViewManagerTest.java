/*
 * Drives ViewManager.write end to end through the Fixtures classes, then checks the written text
 * and the CLOSED list. The expected strings follow Writer's title|greeting|theme|rows format. Each
 * test varies one input: the title key, the writer context, or a parameter that makes writing or
 * validation fail.
 */
package com.zoho.yali.core.view;

import static com.zoho.yali.core.view.Fixtures.CLOSED;
import static com.zoho.yali.core.view.Fixtures.context;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ViewManagerTest {

    @BeforeEach
    void signIn() {
        UserInfoUtil.setRoles("sales");
        // CLOSED is static and shared by all tests, so it is emptied before each one.
        CLOSED.clear();
    }

    private static String write(final ViewContext vc, final VMWriterContext writerContext) throws Exception {
        final var out = new ByteArrayOutputStream();
        ViewManager.write(vc, writerContext, out);
        // Decodes the output as UTF-8, the same charset Writer encodes with.
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void writesDataThroughConfiguredProviderControllerWriterAndTheme() throws Exception {
        assertEquals("Configured orders|null|Dark|ab|cd", write(context("orders", "text"), null));
        // The sub-model is closed first, then the model, then the data source context.
        assertEquals(List.of("sub", "model", "ds"), CLOSED);
    }

    @Test
    void titleFromBundleElseConfigurationElseViewName() throws Exception {
        assertEquals("Orders|null|Dark|ab|cd", write(context("orders", "text", "title-key", "orders.title"), null));
        // The multi view has no title key, and going by the expected text no configured title
        // either, so its name becomes the title. It also has no theme and a single row.
        assertEquals("multi|null|none|ef", write(context("multi", "text", "allow", true), null));
    }

    @Test
    void writerContextAttributeWinsOverViewParameter() throws Exception {
        final var vc = context("orders", "text", "greeting", "parameter");
        assertTrue(write(vc, null).contains("|parameter|"));
        // The same context is written twice. A writer context built from its view parameters plus
        // a greeting attribute makes the attribute's value replace the parameter's.
        assertTrue(write(vc, VMWriterContext.newInstance(vc.viewParameters()).addToAttributes("greeting", "attribute")).contains("|attribute|"));
    }

    @Test
    void closesModelsAndDSContextWhenWriteFails() {
        // Writer throws before writing anything, yet all three objects are still expected to be
        // closed, in the same order.
        assertThrows(VMStreamingException.class, () -> write(context("orders", "text", "fail", true), null));
        assertEquals(List.of("sub", "model", "ds"), CLOSED);
    }

    @Test
    void stopsOnMissingOrUnknownFormatAndInvalidModel() {
        // A context built without a format fails only at write, with MCVIEW05, and an unconfigured
        // format fails with MCVIEW07. The exception from Model.validate reaches the caller
        // unwrapped.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> write(context("orders", null), null)).getMessage().startsWith("MCVIEW05"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> write(context("orders", "pdf"), null)).getMessage().startsWith("MCVIEW07"));
        assertThrows(ViewModelConstructionException.class, () -> write(context("orders", "text", "invalid", true), null));
    }

}
