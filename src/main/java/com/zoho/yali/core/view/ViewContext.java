/*
 * Carries one view request: the view name, its resolved ViewConfig, its parameters, its mode, an
 * optional output format, and a mutable map of transient values. ViewUtil.getResourcePath reads
 * theme keys from that map. Instances come only from Builder.build. It looks the view up, checks
 * that the mode has configuration in the view's uicontrol, and runs authorization before
 * returning. So any ViewContext in hand has passed all three checks. Identity rests on the view
 * name alone.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.config.ViewConfig;
import com.zoho.yali.config.base.exception.MissingConfigurationException;
import com.zoho.yali.config.defs.MultiDsConfig;
import com.zoho.yali.core.auth.AuthorizationException;
import com.zoho.yali.core.state.Parameters;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.NonNull;

public final class ViewContext {

    /**
     * Per-context scratch values in a plain HashMap with no synchronization; null keys and values
     * are accepted.
     */
    private final Map<String, Object> transientState;
    private final String viewName;
    private final ViewConfig viewConfig;
    private final Parameters viewParameters;
    private final String mode;
    private final String format;

    /**
     * True only when the data source config is a MultiDsConfig, and false when the view has no
     * data source at all; Lombok generates the isMultiDSView() getter.
     */
    @Getter
    private final boolean isMultiDSView;

    /**
     * @return the mode
     */
    public String mode() {
        return mode;
    }

    /**
     * @return the format
     */
    public String format() {
        return format;
    }

    private ViewContext(final Parameters viewParameters, final String viewName, final ViewConfig viewConfig, final String mode, final String format) {
        this.viewParameters = viewParameters;
        this.transientState = new HashMap<>();
        this.viewName = viewName;
        this.viewConfig = viewConfig;
        this.mode = mode;
        this.format = format;
        this.isMultiDSView = viewConfig.dataSource() instanceof MultiDsConfig;
    }

    public String viewName() {
        return viewName;
    }

    public Parameters viewParameters() {
        return viewParameters;
    }

    public Object getTransientState(String key) {
        return transientState.get(key);
    }

    /**
     * A key stored with a null value returns null, not defaultValue, because getOrDefault only
     * falls back when the key is absent.
     */
    public Object getTransientState(String key, Object defaultValue) {
        return transientState.getOrDefault(key, defaultValue);
    }

    /**
     * Returns the removed value, or null when the key was absent or held null.
     */
    public Object deleteTransientState(String key) {
        return transientState.remove(key);
    }

    public void setTransientState(String key, Object value) {
        transientState.put(key, value);
    }

    @Override
    public int hashCode() {
        return viewName.hashCode();
    }

    /**
     * Only viewName is compared, so two contexts for the same view with different modes or formats
     * are equal and share a hash bucket, matching hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ViewContext) && ((ViewContext) obj).viewName.equals(viewName);
    }

    @Override
    public String toString() {
        final var sb = new StringBuilder("ViewContext{");
        sb.append("viewName='").append(viewName).append('\'');
        sb.append(", mode='").append(mode).append('\'');
        sb.append(", format='").append(format).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public ViewConfig viewConfig() {
        return viewConfig;
    }

    public static ViewContext.Builder builder() {
        return new ViewContext.Builder();
    }

    public static final class Builder {

        private Parameters viewParameters;
        private String viewName, mode, format;

        public Builder() {
            // Starts with empty parameters, and the @NonNull setter rejects null, so a built
            // context never holds null parameters.
            viewParameters = Parameters.builder().build();
        }

        private boolean isNullOrBlank(String value) {
            return value == null || value.trim().isEmpty();
        }

        /**
         * The lookup and the mode check run before construction, and authorization runs after it,
         * because ViewUtil.isAuthorized reads vc.viewConfig() and passes the whole context to any
         * configured ViewHandler; a denied context is discarded.
         */
        public ViewContext build() {

            final var viewConfig = ViewUtil.getViewConfiguration(viewName);
            if (viewConfig.isNull()) {
                throw new MissingConfigurationException(String.format(ViewErrorCodes.VIEWCONFIG_NOT_PRESENT.toString(), viewName));
            }
            // The message takes the mode first, then the view name, matching the two %s in
            // VIEW_CONSTRUCTION_FAILED_WITH_ILLEGAL_MODE.
            if (viewConfig.uicontrol().mode(mode).isNull()) {
                throw new IllegalArgumentException(String.format(ViewErrorCodes.VIEW_CONSTRUCTION_FAILED_WITH_ILLEGAL_MODE.toString(), mode, viewName));
            }

            final var vc = new ViewContext(viewParameters, viewName, viewConfig, mode, format);
            if (!ViewUtil.isAuthorized(vc)) {
                throw new AuthorizationException(ViewErrorCodes.AUTHORIZATION_FAILED, new Object[] {viewName});
            }

            return vc;
        }

        public Builder viewName(final String viewName) {
            // A name made only of spaces counts as blank after trim() and is rejected like null.
            if (isNullOrBlank(viewName)) {
                throw new IllegalArgumentException(ViewErrorCodes.VIEW_CONSTRUCTION_FAILED_WITH_MISSING_VIEWNAME.toString());
            }
            this.viewName = viewName;
            return this;
        }

        public Builder viewParameters(@NonNull final Parameters viewParameters) {
            this.viewParameters = viewParameters;
            return this;
        }

        /**
         * @return the mode
         */
        public String mode() {
            return mode;
        }

        /**
         * @param mode the mode to set
         */
        public Builder mode(final String mode) {
            if (isNullOrBlank(mode)) {
                throw new IllegalArgumentException(ViewErrorCodes.VIEW_CONSTRUCTION_FAILED_WITH_MISSING_MODE.toString());
            }
            this.mode = mode;
            return this;
        }

        /**
         * @return the format
         */
        public String format() {
            return format;
        }

        /**
         * Format is not checked for blank here; an empty format passes build() but makes
         * ViewModel.write throw.
         */
        public Builder format(@NonNull final String format) {
            this.format = format;
            return this;
        }

    }
}
