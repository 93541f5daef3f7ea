/*
 * Stand-in for the framework's module com.zoho.yali.core.exception, which no registry serves.
 */
package com.zoho.yali.core.exception;

/**
 * Checked exception of the framework. With an error code, the message is the code's toString().
 */
public class YException extends Exception {

    public YException(final YErrorCode error) {
        super(error.toString());
    }

    public YException(final String message) {
        super(message);
    }

    public YException(final YErrorCode error, final Throwable t) {
        super(error.toString(), t);
    }

    public YException(final String message, final Throwable t) {
        super(message, t);
    }

}
