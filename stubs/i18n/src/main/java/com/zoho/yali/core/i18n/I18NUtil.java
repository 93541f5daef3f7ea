/*
 * Stand-in for the framework's module com.zoho.yali.core.i18n, which no registry serves.
 */
package com.zoho.yali.core.i18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the "messages" resource bundle of the default locale.
 */
public final class I18NUtil {

    private I18NUtil() {
    }

    /**
     * @return the message of the key formatted with the arguments, or the key itself where the
     *         bundle or the key is missing
     */
    public static String getMessage(final String key, final Object[] args) {
        try {
            return MessageFormat.format(ResourceBundle.getBundle("messages").getString(key), args);
        } catch (MissingResourceException e) {
            return key;
        }
    }

}
