/*
 * Per-view authorization hook that ViewUtil.isAuthorized creates reflectively.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.core.auth.AuthorizationException;

public interface ViewHandler {

    boolean isAuthorized(final  ViewContext vc) throws AuthorizationException;

}
