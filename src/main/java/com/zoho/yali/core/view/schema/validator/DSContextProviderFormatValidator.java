/*
 * Backs the JSON Schema format "dscontext-provider", checking string values against the
 * DSContextProvider type through the shared class-name check.
 */
package com.zoho.yali.core.view.schema.validator;

import com.zoho.yali.config.base.schema.validator.ClassNameFormatValidator;
import com.zoho.yali.core.view.DSContextProvider;

import java.util.Optional;

import org.everit.json.schema.FormatValidator;

public class DSContextProviderFormatValidator implements FormatValidator {

    @Override
    public Optional<String> validate(String subject) {
        return ClassNameFormatValidator.validate(subject, DSContextProvider.class);
    }

    @Override
    public String formatName() {
        // Schemas refer to this format by this exact string, so renaming it must be matched in
        // every schema that uses it.
        return "dscontext-provider";
    }
}
