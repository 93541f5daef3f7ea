/*
 * Exception that DSContextProvider.getDSContext and ViewUtil.getDSContext declare when a view's
 * data source context cannot be made; each constructor takes an error code or a message, with or
 * without a cause.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.core.exception.YErrorCode;
import com.zoho.yali.core.exception.YException;

public class DSContextException extends YException {

    public DSContextException(YErrorCode error) {
        super(error);
    }

    public DSContextException(String message) {
        super(message);
    }

    public DSContextException(YErrorCode error, Throwable t) {
        super(error, t);
    }

    public DSContextException(String message, Throwable t) {
        super(message, t);
    }

}
