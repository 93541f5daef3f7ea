/*
 * Stand-in for the framework's module com.zoho.yali.core.utils, which no registry serves.
 */
package com.zoho.yali.core.util;

/**
 * Creates instances of classes named in configuration.
 */
public final class ClassLoaderUtil {

    private ClassLoaderUtil() {
    }

    /**
     * @return a new instance made by the public no-argument constructor, or null for a null name
     */
    public static Object createInstance(final String className) {
        return createInstance(className, new Class<?>[0], new Object[0]);
    }

    /**
     * Loads the class through the thread's context class loader, falling back to this class's
     * own, and calls its public constructor of the given types.
     *
     * @return the new instance, or null for a null name
     */
    public static Object createInstance(final String className, final Class<?>[] types, final Object[] args) {
        if (className == null) {
            return null;
        }
        final ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        try {
            return Class.forName(className, true, contextLoader != null ? contextLoader : ClassLoaderUtil.class.getClassLoader())
                    .getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + className, e);
        }
    }

}
