/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.base.exception;

/**
 * Raised when a configuration that is needed is absent.
 */
public class MissingConfigurationException extends RuntimeException {

    public MissingConfigurationException(final String message) {
        super(message);
    }

}
