/*
 * Exception for a view model that cannot be built or fails validate(); ViewManager.getViewModel
 * closes such a model, attaching any close failure as suppressed, and rethrows.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.core.exception.YErrorCode;
import com.zoho.yali.core.exception.YException;

public class ViewModelConstructionException extends YException {

    public ViewModelConstructionException(YErrorCode error) {
        super(error);
    }

    public ViewModelConstructionException(String message) {
        super(message);
    }

    public ViewModelConstructionException(YErrorCode error, Throwable t) {
        super(error, t);
    }

    public ViewModelConstructionException(String message, Throwable t) {
        super(message, t);
    }

}
