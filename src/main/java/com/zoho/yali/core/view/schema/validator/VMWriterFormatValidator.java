/*
 * Backs the JSON Schema format "vmwriter": the shared class-name check receives each string value
 * along with the ViewModelWriter type.
 */
package com.zoho.yali.core.view.schema.validator;

import com.zoho.yali.config.base.schema.validator.ClassNameFormatValidator;
import com.zoho.yali.core.view.model.ViewModelWriter;

import java.util.Optional;

import org.everit.json.schema.FormatValidator;

public class VMWriterFormatValidator implements FormatValidator {

    @Override
    public Optional<String> validate(String subject) {
        // The check's Optional is returned as is, so its empty-or-message result alone decides
        // whether the value passes.
        return ClassNameFormatValidator.validate(subject, ViewModelWriter.class);
    }

    @Override
    public String formatName() {
        return "vmwriter";
    }
}
