/*
 * Contract for writing a view model to an output stream, with a default helper that resolves its
 * theme.
 */
package com.zoho.yali.core.view.model;

import com.zoho.yali.core.util.ClassLoaderUtil;
import com.zoho.yali.core.view.Theme;
import com.zoho.yali.core.view.ViewContext;
import com.zoho.yali.core.view.ViewModel;

import java.io.OutputStream;
import java.util.Optional;

/**
 * ViewModelWriter writes {@link ViewModel} to {@link OutputStream}.
 */
public interface ViewModelWriter {

	
    public void write( ViewModel model, VMWriterContext ctx, OutputStream out ) throws VMStreamingException;

	default Optional<Theme> getTheme( ViewModel model ) {
		ViewContext vCtx = model.viewContext();
		// Selects the theme by the view context's mode, then format; the Optional is empty when
		// createInstance returns null.
		return Optional.ofNullable( (Theme) ClassLoaderUtil.createInstance( model.uiControlConfig().mode( vCtx.mode() ).format( vCtx.format() ).theme() ) );
    }
}
