/**
 * Module for the view core: it exports the view API packages and re-exports the state, auth,
 * utils, i18n, cache and exception modules to its readers through requires transitive. Lombok is
 * needed only at compile time.
 */
module com.zoho.yali.core.view {

    requires java.logging;
    requires java.sql;
    requires static lombok;

    requires typesafe.config;
    requires everit.json.schema;
    requires AdvPersWithRecords;
    requires transitive com.zoho.yali.core.state;
    requires transitive com.zoho.yali.core.auth;
    requires transitive com.zoho.yali.core.utils;
    requires transitive com.zoho.yali.core.i18n;
    requires transitive com.zoho.yali.core.cache;
    requires transitive com.zoho.yali.core.exception;
    requires com.zoho.yali.config.base.factory;
    requires com.zoho.yali.config;

    exports com.zoho.yali.core.view.cache;
    exports com.zoho.yali.core.view;
    exports com.zoho.yali.core.view.ds;
    exports com.zoho.yali.core.view.model;

    // Registers four validators with ServiceLoader for everit JSON schema; provider classes need
    // not be in exported packages.
    provides org.everit.json.schema.FormatValidator with
            com.zoho.yali.core.view.schema.validator.ControllerFormatValidator,
            com.zoho.yali.core.view.schema.validator.DSContextProviderFormatValidator,
            com.zoho.yali.core.view.schema.validator.VMWriterFormatValidator,
            com.zoho.yali.core.view.schema.validator.ViewHandlerFormatValidator;
}
