/*
 * Stand-in for the framework's module com.zoho.yali.config.base.factory, which no registry serves.
 */
package com.zoho.yali.config.base.factory;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigRenderOptions;
import com.zoho.yali.config.YaliRootConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ServiceLoader;

import org.everit.json.schema.FormatValidator;
import org.everit.json.schema.loader.SchemaLoader;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Loads the configuration once: application.conf on the class path, or the file that
 * -Dconfig.file names.
 */
public final class YConfigFactory {

    /**
     * A top-level section with a schema at this path plus "&lt;section&gt;.json" on the class path
     * is checked against it.
     */
    private static final String SCHEMA_DIR = "META-INF/schema/";

    private static YaliRootConfig rootConfig;

    private YConfigFactory() {
    }

    /**
     * @return the root configuration
     * @throws org.everit.json.schema.ValidationException when a section does not match its schema
     */
    public static synchronized YaliRootConfig getConfig() {
        if (rootConfig == null) {
            final Config config = ConfigFactory.load();
            config.root().keySet().forEach(section -> validate(config, section));
            rootConfig = new YaliRootConfig(config);
        }
        return rootConfig;
    }

    /**
     * Validates the section, rendered to JSON, with every FormatValidator that ServiceLoader finds.
     */
    private static void validate(final Config config, final String section) {
        final InputStream schema = Thread.currentThread().getContextClassLoader().getResourceAsStream(SCHEMA_DIR + section + ".json");
        if (schema == null) {
            return;
        }
        try (schema) {
            final SchemaLoader.SchemaLoaderBuilder loader = SchemaLoader.builder().schemaJson(new JSONObject(new JSONTokener(schema)));
            ServiceLoader.load(FormatValidator.class).forEach(loader::addFormatValidator);
            loader.build().load().build().validate(new JSONObject(config.root().get(section).render(ConfigRenderOptions.concise())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
