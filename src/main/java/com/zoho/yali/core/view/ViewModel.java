/*
 * The built model of a view, holding its context, uicontrol config, an optional title and child
 * models, and rendering itself through a writer chosen by configuration. ViewManager gets a model
 * from the mode's controller and calls validate(). It then calls write() inside
 * try-with-resources, so close() runs and closes each child model recursively. write() and most
 * accessors are final, so subclasses add data but cannot change the writer lookup.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.uicontrol.mode.FormatConfig;
import com.zoho.yali.core.i18n.I18NUtil;
import com.zoho.yali.core.util.ClassLoaderUtil;
import com.zoho.yali.core.view.model.VMStreamingException;
import com.zoho.yali.core.view.model.VMWriterContext;
import com.zoho.yali.core.view.model.ViewModelWriter;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;

public class ViewModel implements Serializable, AutoCloseable {

    private static final Logger LOGGER = Logger.getLogger(ViewModel.class.getName());
    private final ViewContext viewContext;
    private final UicontrolConfig uiControlConfig;

    private String title;

    /**
     * Each view model can have its sub view models, 
     * for example, if a view of type of Form has sub fields of type View
     */
    private final List<ViewModel> subViewModels = new ArrayList<>();

    protected ViewModel(final ViewContext viewContext, final UicontrolConfig uiControlConfig) {
        this.viewContext = viewContext;
        this.uiControlConfig = uiControlConfig;
    }

    /**
     * Does nothing by default; a subclass throws to reject the model, and ViewManager.getViewModel
     * then closes it and rethrows.
     */
    public void validate() throws ViewModelConstructionException {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the view context
     */
    public ViewContext viewContext() {
        return viewContext;
    }

    public final String viewName() {
        return viewContext.viewName();
    }

    /**
     * Format is required here though the builder allows it to be absent; for mode M and format F
     * the writer class comes from uicontrol.mode(M).format(F).writer(), and a new writer instance
     * is made on each call.
     */
    final public void write(final VMWriterContext context, final OutputStream os) throws VMStreamingException {
        if(viewContext.format() == null || viewContext.format().isEmpty()) {
            throw new IllegalArgumentException(ViewErrorCodes.VIEW_WRITING_FAILED_WITH_MISSING_FORMAT.toString());
        }
        final FormatConfig formatConfig = uiControlConfig().mode(viewContext.mode()).format(viewContext.format());
        if(formatConfig.isNull()) {
            throw new IllegalArgumentException(ViewErrorCodes.VIEW_WRITING_FAILED_WITH_ILLEGAL_FORMAT + "\nMODE: [" + viewContext.mode() + "] | FORMAT: [" + viewContext.format() + "]" + "\nCONFIG: " + uiControlConfig());
        }
        String writerClass = formatConfig.writer();
        // A configured class that is not a ViewModelWriter fails this cast with
        // ClassCastException.
        ViewModelWriter writer = (ViewModelWriter) ClassLoaderUtil.createInstance(writerClass);
        writer.write(this, context, os);
    }

    final public List<ViewModel> getSubViewModels() {
        // Returns the live list, so callers' changes affect which models close() reaches.
        return subViewModels;
    }
    
    /**
     * Adds a new sub view model for this instance of the View Model.
     * @param subViewModel 
     */
    final public void addSubViewModel(final ViewModel subViewModel) {
        subViewModels.add(subViewModel);
    }

    /**
     * @return the uiControlConfig
     */
    final public UicontrolConfig uiControlConfig() {
        return uiControlConfig;
    }

    // Falls back to the configured title, then to the view name
    final public String title() {
        // A set title is treated as an i18n message key with no arguments, while the configured
        // title is used as is.
        final var finalTitle = (this.title != null) ? I18NUtil.getMessage(this.title, new Object[0]) : viewContext.viewConfig().title();
        return Optional.ofNullable(finalTitle).orElse(viewContext.viewName());
    }

    @Override
    public void close() throws Exception {
        // Children close in the order they were added, and each closes its own children first.
        for(final var viewModel : subViewModels) {
            viewModel.close();
        }
    }

}
