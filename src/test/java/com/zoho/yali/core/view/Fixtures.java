/*
 * Supplies the data source, controller, model, writer, theme and handler that the tests'
 * configuration names, plus a builder for view contexts. Provider gives a Context whose rows come
 * from the data source's "rows" string. Controller wraps those rows as streamed data in a Model
 * named "model" and adds an empty sub-model named "sub". Writer turns the model into one
 * pipe-separated string. Each close appends to the shared static CLOSED list, so tests can check
 * what was closed and in what order; tests must clear the list between runs, as ViewManagerTest
 * does.
 */
package com.zoho.yali.core.view;

import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.Record.Type;
import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.core.state.Parameters;
import com.zoho.yali.core.view.ds.TwoDimensionalViewData;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;
import com.zoho.yali.core.view.model.ViewModelWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The caller's classes that the tests' application.conf names, and a helper to open its views.
 */
public final class Fixtures {

    /**
     * What the models and data source contexts closed, in order.
     */
    static final List<String> CLOSED = new ArrayList<>();

    /**
     * nameValues alternate name and value, so ("title-key", "orders.title") adds one parameter. An
     * odd count throws ArrayIndexOutOfBoundsException, and a non-String name throws
     * ClassCastException. Mode is always "list". A null format leaves the format unset, which
     * ViewManagerTest uses to reach the missing-format error.
     */
    static ViewContext context(final String viewName, final String format, final Object... nameValues) {
        final var parameters = Parameters.builder();
        for (int i = 0; i < nameValues.length; i += 2) {
            parameters.add((String) nameValues[i], nameValues[i + 1]);
        }
        final var builder = ViewContext.builder().viewName(viewName).mode("list").viewParameters(parameters.build());
        return (format == null ? builder : builder.format(format)).build();
    }

    public static class Provider implements DSContextProvider {
        @Override
        public DSContext getDSContext(final ViewContext vc, final YaliConfig dsConfig) {
            // Builds a new Context on every call. Nothing is read from the configuration until
            // rows() is called.
            return new Context(dsConfig);
        }
    }

    /**
     * Rows of space-separated values, separated by commas, from the data source's "rows".
     */
    public static class Context extends DSContext {
        Context(final YaliConfig dsConfig) {
            super(dsConfig);
        }

        Stream<Record> rows() {
            // Splits the setting on commas, then each row on single spaces. "a b,c d" gives the
            // records [a, b] and [c, d], which Writer prints as ab and cd. Each call returns a
            // fresh stream.
            return Stream.of(dsConfig.getString("rows").split(",")).map(row -> new Record((Object[]) row.split(" ")));
        }

        @Override
        public Map.Entry<String, Integer> getFieldType(final ViewContext vc, final String fieldname) {
            // Every field is reported as VARCHAR under its own name.
            return Map.entry(fieldname, Types.VARCHAR);
        }

        @Override
        public void close() {
            // Records "ds". ViewManagerTest expects it last, after both models.
            CLOSED.add("ds");
        }
    }

    public static class Controller extends ViewController {
        public Controller(final UicontrolConfig uiControlConfig) {
            super(uiControlConfig);
        }

        @Override
        public ViewModel getViewModel(final ViewContext vc, final DSContext dsContext) {
            // STREAM data can be read only once. TwoDimensionalViewDataTest expects a second read
            // to throw IllegalStateException.
            final var model = new Model(vc, uiControlConfig(), "model", new TwoDimensionalViewData(((Context) dsContext).rows(), Type.STREAM, dsContext.dsConfig()));
            // Passes the "title-key" parameter, or null when it is absent. ViewManagerTest expects
            // the title from the bundle when a key is given, and the configured title otherwise. A
            // non-String value throws ClassCastException.
            model.setTitle((String) vc.viewParameters().getAsObject("title-key"));
            // The sub-model has no data, which Model.close checks for. ViewManagerTest expects it
            // to be closed before its parent.
            model.addSubViewModel(new Model(vc, uiControlConfig(), "sub", null));
            return model;
        }
    }

    /**
     * Invalid when the view parameter "invalid" is set.
     */
    public static class Model extends ViewModel {
        /**
         * This is the label that close appends to CLOSED.
         */
        private final String name;
        private final TwoDimensionalViewData data;

        Model(final ViewContext vc, final UicontrolConfig uiControlConfig, final String name, final TwoDimensionalViewData data) {
            super(vc, uiControlConfig);
            this.name = name;
            this.data = data;
        }

        @Override
        public void validate() throws ViewModelConstructionException {
            // Only presence is checked, so any non-null value makes the model invalid, even false.
            if (viewContext().viewParameters().getAsObject("invalid") != null) {
                throw new ViewModelConstructionException("invalid");
            }
        }

        @Override
        public void close() throws Exception {
            // The name is recorded last, so it is missing from CLOSED if super.close or data.close
            // throws.
            super.close();
            if (data != null) {
                data.close();
            }
            CLOSED.add(name);
        }
    }

    /**
     * Writes title|greeting|theme|rows, and fails when "fail" is set.
     */
    public static class Writer implements ViewModelWriter {
        @Override
        public void write(final ViewModel model, final VMWriterContext ctx, final OutputStream out) throws VMStreamingException {
            // The check comes before any output, so a failed write leaves out empty.
            // ViewManagerTest still expects all three objects to be closed after it.
            if (ctx.get("fail") != null) {
                throw new VMStreamingException("failed");
            }
            // A missing greeting is appended as "null", and a missing theme as "none". Title
            // "Configured orders", no greeting, the Dark theme and rows "a b,c d" give "Configured
            // orders|null|Dark|ab|cd".
            final var text = new StringBuilder(model.title()).append('|').append(ctx.get("greeting")).append('|')
                    .append(getTheme(model).map(theme -> theme.getClass().getSimpleName()).orElse("none"));
            ((Model) model).data.getRecords().forEach(record -> text.append('|').append(record.get(0)).append(record.get(1)));
            try {
                out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new VMStreamingException("failed", e);
            }
        }
    }

    /**
     * A marker with no members. Writer prints only its simple class name.
     */
    public static class Dark implements Theme {
    }

    /**
     * Authorizes only when the view parameter "allow" is set.
     */
    public static class Handler implements ViewHandler {
        @Override
        public boolean isAuthorized(final ViewContext vc) {
            // Any non-null "allow" value authorizes, even false. Without it, ViewContextTest
            // expects building the multi view to fail with MCVIEW01.
            return vc.viewParameters().getAsObject("allow") != null;
        }
    }

}
