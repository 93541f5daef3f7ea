package com.zoho.yali.core.view;

import com.zoho.yali.config.UicontrolConfig;

/**
 * {@link ViewController} builds the {@link ViewModel} of a view for a given mode,
 * using the view's {@link ViewContext} and {@link DSContext}.
 */
public abstract class ViewController {

    private final UicontrolConfig uiControlConfig;

    /**
     * @return the uiControlConfig
     */
    public UicontrolConfig uiControlConfig() {
        return uiControlConfig;
    }

    /**
     * ViewUtil.getController creates controllers reflectively through this constructor. Subclasses
     * must keep a public constructor that takes only a UicontrolConfig.
     */
    public ViewController(UicontrolConfig uiControlConfig) {
        this.uiControlConfig = uiControlConfig;
    }

    public abstract ViewModel getViewModel(final ViewContext vc, final DSContext dsContext) throws ViewModelConstructionException;

}
