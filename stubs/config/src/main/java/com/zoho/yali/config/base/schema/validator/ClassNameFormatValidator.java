/*
 * Stand-in for the framework's module com.zoho.yali.config, which no registry serves.
 */
package com.zoho.yali.config.base.schema.validator;

import java.util.Optional;

/**
 * Checks the class names of the configuration for the schema formats that name a type.
 */
public final class ClassNameFormatValidator {

    private ClassNameFormatValidator() {
    }

    /**
     * @return empty when the subject names a class that loads, through the thread's context class
     *         loader, and is assignable to the type; else a message naming both
     */
    public static Optional<String> validate(final String subject, final Class<?> type) {
        final ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        try {
            if (type.isAssignableFrom(Class.forName(subject, false, contextLoader != null ? contextLoader : type.getClassLoader()))) {
                return Optional.empty();
            }
        } catch (ClassNotFoundException | LinkageError e) {
            // reported below
        }
        return Optional.of(String.format("[%s] is not a class of type %s", subject, type.getName()));
    }

}
