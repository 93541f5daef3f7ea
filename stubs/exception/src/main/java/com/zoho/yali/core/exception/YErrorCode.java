/*
 * Stand-in for the framework's module com.zoho.yali.core.exception, which no registry serves.
 */
package com.zoho.yali.core.exception;

/**
 * An error code with its message. Subclasses declare the codes of a module.
 */
public class YErrorCode {

    private final String code;
    private final String message;

    protected YErrorCode(final String code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The code, then the message, e.g. "MCVIEW03: To construct view (%s), view configuration is
     * must". Callers pass it to String.format.
     */
    @Override
    public String toString() {
        return code + ": " + message;
    }

}
