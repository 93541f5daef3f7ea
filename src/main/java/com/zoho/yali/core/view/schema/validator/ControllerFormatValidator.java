/*
 * Backs the JSON Schema format "controller" by passing each string value, with the ViewController
 * type, to the shared class-name check.
 */
package com.zoho.yali.core.view.schema.validator;

import com.zoho.yali.config.base.schema.validator.ClassNameFormatValidator;
import com.zoho.yali.core.view.ViewController;

import java.util.Optional;

import org.everit.json.schema.FormatValidator;

public class ControllerFormatValidator implements FormatValidator {

    @Override
    public Optional<String> validate(String subject) {
        // Everit treats an empty result as valid and a present message as the failure text, so the
        // shared check's answer is returned unchanged.
        return ClassNameFormatValidator.validate(subject, ViewController.class);
    }

    @Override
    public String formatName() {
        return "controller";
    }
}
