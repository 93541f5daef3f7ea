/*
 * Builds the closeable DSContext that ViewUtil.getDSContext hands back for a view.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.config.base.YaliConfig;

public interface DSContextProvider {

    DSContext getDSContext(final ViewContext vc, final YaliConfig dsConfig) throws DSContextException;
    
}
