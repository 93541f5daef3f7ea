/*
 * Runs one view from the command line. main gives the current thread the sales role, builds a
 * ViewContext from up to three arguments and passes it to ViewManager.write with System.out as the
 * output. CsvContext reads and splits the CSV lines once, when it is built. OrdersController reads
 * those lines straight from the context's private field and wraps them, with the header row as
 * column names, in an OrdersModel. TextWriter takes the same data back out of that model's private
 * field and prints it. The model owns the data and closes it when the model is closed.
 */
package example;

import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.Record.Type;
import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.view.DSContext;
import com.zoho.yali.core.view.DSContextException;
import com.zoho.yali.core.view.DSContextProvider;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ViewController;
import com.zoho.yali.core.view.ViewManager;
import com.zoho.yali.core.view.ViewModel;
import com.zoho.yali.core.view.ds.TwoDimensionalViewData;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;
import com.zoho.yali.core.view.model.ViewModelWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Writes a view of application.conf as text: the view name, mode and format are the arguments,
 * "orders list text" when none are given. Its data source, controller and writer are below.
 */
public class Example {

    public static void main(final String[] args) {
        // The role is set before the context is built because building it checks the view's role.
        // ViewContextTest shows that a user without the role gets an AuthorizationException at
        // that point.
        UserInfoUtil.setRoles("sales");
        try {
            // Missing arguments fall back by position. With only "invoices" given, the context is
            // invoices, list, text. A format can't be given without also giving a mode.
            final ViewContext vc = ViewContext.builder().viewName(args.length > 0 ? args[0] : "orders")
                    .mode(args.length > 1 ? args[1] : "list").format(args.length > 2 ? args[2] : "text").build();
            // No writer context is passed. ViewManagerTest passes null the same way, and its
            // writer still receives a ctx.
            ViewManager.write(vc, null, System.out);
        } catch (Exception e) {
            // Every failure is reduced to its message on stderr and exit status 1, whether it is
            // an unknown view, a refused role or an I/O error while writing. An exception without
            // a message prints "null".
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Builds a new CsvContext on every call, so the file is read again for each view written. The
     * view context is not used.
     */
    public static class CsvProvider implements DSContextProvider {
        @Override
        public DSContext getDSContext(final ViewContext vc, final YaliConfig dsConfig) throws DSContextException {
            return new CsvContext(dsConfig);
        }
    }

    /**
     * The lines of the CSV file on the class path that the data source's "file" names.
     */
    public static class CsvContext extends DSContext {
        /**
         * Holds each line split on every comma, header first. It is filled once in the constructor
         * and read directly by OrdersController. String.split drops trailing empty fields, so
         * "1,bob," gives two cells, not three.
         */
        private final List<String[]> lines;

        CsvContext(final YaliConfig dsConfig) throws DSContextException {
            super(dsConfig);
            // The leading slash makes the lookup start at the class path root rather than at the
            // example package.
            try (InputStream in = Example.class.getResourceAsStream("/" + dsConfig.getString("file"))) {
                // Reads the whole file into memory as UTF-8. String.lines splits on \n, \r or
                // \r\n, so a file with CRLF endings leaves no stray \r in the last cell.
                lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().map(line -> line.split(",")).collect(Collectors.toList());
            } catch (IOException e) {
                // Wraps the checked IOException in the DSContextException that getDSContext
                // declares, with the file name in the message.
                throw new DSContextException("Cannot read " + dsConfig.getString("file"), e);
            }
        }

        @Override
        public Map.Entry<String, Integer> getFieldType(final ViewContext vc, final String fieldname) {
            return null;
        }

        /**
         * There is nothing to release here: try-with-resources already closed the stream in the
         * constructor.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Holds the rows of the file below its header, with the customer names in capitals.
     */
    public static class OrdersController extends ViewController {
        public OrdersController(final UicontrolConfig uiControlConfig) {
            super(uiControlConfig);
        }

        @Override
        public ViewModel getViewModel(final ViewContext vc, final DSContext dsContext) {
            // The cast requires the view's data source to be built by CsvProvider. Any other
            // DSContext throws ClassCastException here.
            final List<String[]> lines = ((CsvContext) dsContext).lines;
            // skip(1) drops the header, and each remaining String[] becomes a Record's Object[]
            // values. IN_MEMORY lets the records be read more than once, as
            // TwoDimensionalViewDataTest shows. An empty file makes lines.get(0) throw
            // IndexOutOfBoundsException.
            final var data = new TwoDimensionalViewData(lines.stream().skip(1).map(line -> new Record((Object[]) line)), Type.IN_MEMORY, dsContext.dsConfig())
                    .columnNames(List.of(lines.get(0)));
            // The cast to String holds because every cell comes from String.split. For example,
            // the value alice becomes ALICE.
            data.transformData(value -> ((String) value).toUpperCase());
            return new OrdersModel(vc, uiControlConfig(), data);
        }
    }

    public static class OrdersModel extends ViewModel {
        private final TwoDimensionalViewData data;

        OrdersModel(final ViewContext vc, final UicontrolConfig uiControlConfig, final TwoDimensionalViewData data) {
            super(vc, uiControlConfig);
            this.data = data;
        }

        /**
         * super.close runs first, then the data is closed. If super.close throws, data.close is
         * not reached.
         */
        @Override
        public void close() throws Exception {
            super.close();
            data.close();
        }
    }

    /**
     * Writes the title, then the column names and the rows, tab-separated.
     */
    public static class TextWriter implements ViewModelWriter {
        @Override
        public void write(final ViewModel model, final VMWriterContext ctx, final OutputStream out) throws VMStreamingException {
            // The cast means this writer works only for views whose controller returns an
            // OrdersModel.
            final TwoDimensionalViewData data = ((OrdersModel) model).data;
            // The whole body is built in memory before anything is written. Each row is cut to as
            // many cells as there are column names: with header id,name, the row 1,BOB,x gives
            // "1\tBOB".
            final String rows = data.getRecords()
                    .map(record -> IntStream.range(0, data.columnNames().size()).mapToObj(i -> (String) record.get(i)).collect(Collectors.joining("\t")))
                    .collect(Collectors.joining("\n"));
            try {
                // Writes everything in one call, ending with a newline. Title Orders, header
                // id,name and one row 1,BOB give "Orders\nid\tname\n1\tBOB\n". With no rows, rows
                // is empty, so a blank line follows the header.
                out.write((model.title() + "\n" + String.join("\t", data.columnNames()) + "\n" + rows + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // The IOException is wrapped in VMStreamingException, the only checked exception
                // write declares, with the view name in the message.
                throw new VMStreamingException("Cannot write the view " + model.viewName(), e);
            }
        }
    }

}
