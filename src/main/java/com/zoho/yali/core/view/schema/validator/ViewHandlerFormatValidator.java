/*
 * Backs the JSON Schema format "view-handler", validating string values against ViewHandler
 * through the shared class-name check.
 */
package com.zoho.yali.core.view.schema.validator;

import com.zoho.yali.config.base.schema.validator.ClassNameFormatValidator;
import com.zoho.yali.core.view.ViewHandler;

import java.util.Optional;

import org.everit.json.schema.FormatValidator;

public class ViewHandlerFormatValidator implements FormatValidator {

  @Override
  public Optional<String> validate(String subject) {
    return ClassNameFormatValidator.validate(subject, ViewHandler.class);
  }

  @Override
  public String formatName() {
    // This is the format keyword value that schemas must use to trigger this check.
    return "view-handler";
  }
}
