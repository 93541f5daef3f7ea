/*
 * Stand-in for the framework's module com.zoho.yali.core.auth, which no registry serves.
 */
package com.zoho.yali.core.auth;

import com.zoho.yali.core.exception.YErrorCode;

/**
 * Raised when the user may not do what was asked. The message is the error code formatted with
 * the arguments.
 */
public class AuthorizationException extends RuntimeException {

    public AuthorizationException(final YErrorCode error, final Object[] args) {
        super(String.format(error.toString(), args));
    }

}
