/*
 * Stand-in for the framework's module com.zoho.yali.core.state, which no registry serves.
 */
package com.zoho.yali.core.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unmodifiable name-to-value map of a request's parameters, made through Builder.
 */
public final class Parameters {

    private final Map<String, Object> values;

    private Parameters(final Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * @return the value of the parameter, or null when it is absent
     */
    public Object getAsObject(final String name) {
        return values.get(name);
    }

    public static final class Builder {

        private final Map<String, Object> values = new HashMap<>();

        public Builder add(final String name, final Object value) {
            values.put(name, value);
            return this;
        }

        public Parameters build() {
            return new Parameters(new HashMap<>(values));
        }

    }
}
