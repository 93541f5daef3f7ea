package com.zoho.yali.core.view;

import com.zoho.yali.core.view.model.VMWriterContext;

import java.io.OutputStream;
import java.util.Optional;

public class ViewManager {

    public static ViewModel getViewModel(final ViewContext viewContext, final DSContext dsContext) throws ViewModelConstructionException {
        final var viewModel = getViewController(viewContext).getViewModel(viewContext, dsContext);
        // Validation runs before returning, so writers never get a model that failed validate().
        // A model that fails it is closed here, as no caller gets it to close.
        try {
            viewModel.validate();
        } catch (final ViewModelConstructionException e) {
            try {
                viewModel.close();
            } catch (final Exception closeFailure) {
                e.addSuppressed(closeFailure);
            }
            throw e;
        }
        return viewModel;
    }

    /**
     * opens resources inside
     * 
     * @param viewContext
     * @param vmWriterContext
     * @param outputStream
     * @throws Exception
     */
    public static void write(ViewContext viewContext, VMWriterContext vmWriterContext, OutputStream outputStream) throws Exception {
        // The data source context stays open for the whole write and is closed afterwards, even on
        // failure. A null context is skipped by try-with-resources.
        try (DSContext dsContext = ViewUtil.getDSContext(viewContext)) {
            // A null writer context is replaced with one built from the view parameters.
            write(viewContext, dsContext, Optional.ofNullable(vmWriterContext).orElse(VMWriterContext.newInstance(viewContext.viewParameters())), outputStream);
        }
    }
    private static ViewController getViewController(final ViewContext viewContext) {
        return ViewUtil.getController(viewContext.viewConfig().uicontrol(), viewContext.mode());
    }


    private static void write(final ViewContext vc, final DSContext dsContext, final VMWriterContext vmWriterContext, 
            final OutputStream outputStream) throws Exception{
        // The model, and through it every sub-model, is closed after writing.
        try (final var model = getViewModel(vc, dsContext)){
            model.write(vmWriterContext, outputStream);
        }
    }
}
