package com.zoho.yali.core.view;

import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.ViewConfig;
import com.zoho.yali.config.YaliRootConfig;
import com.zoho.yali.config.base.YaliConfig;
import com.zoho.yali.config.base.factory.YConfigFactory;
import com.zoho.yali.config.base.globalconfig.GlobalYConfigFactory;
import com.zoho.yali.config.defs.MultiDsConfig;
import com.zoho.yali.config.defs.SingleDsConfig;
import com.zoho.yali.core.auth.AuthorizationException;
import com.zoho.yali.core.auth.UserInfoUtil;
import com.zoho.yali.core.util.ClassLoaderUtil;

import java.io.File;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.logging.Logger;

public class ViewUtil {

    /**
     * @param viewName
     * @return the configuration of the given view
     */
    public static ViewConfig getViewConfiguration(final String viewName) {
        // Reads the root config on every call; nothing is cached here.
        final YaliRootConfig config = YConfigFactory.getConfig();
        return config.view(viewName);
    }

    public static boolean isAuthorized(ViewContext context) throws AuthorizationException {
        boolean isAuthorized = false;
        final String roleName = context.viewConfig().role();
        // A view with no role is open to every user, but the handler below still decides.
        if(roleName == null || UserInfoUtil.hasRole(roleName)) {
            isAuthorized = true;
        

            final String handler = context.viewConfig().handler();
            // The handler's answer replaces the true set above.
            if(handler != null) {
                final ViewHandler vh = (ViewHandler) ClassLoaderUtil.createInstance(handler);
                isAuthorized = vh.isAuthorized(context);
            }
        }
        return isAuthorized;
    }

    public static <T extends ViewController> T getController(final UicontrolConfig uiControlConfig, final String mode) {
        // Returns null when the mode configures no controller. The cast is unchecked, so a wrong T
        // fails only at the caller's assignment.
        final var controllerName = uiControlConfig.mode(mode).controller();
        return (controllerName != null) ? (T) ClassLoaderUtil.createInstance(controllerName, new Class[] {UicontrolConfig.class}, new Object[] {uiControlConfig}) : null;
    }

    /**
     * Note: Once this method called, DSContext needs to be closed. <br/>
     * <b>Example</b> <br/> <pre><code>
     * try (final DSContext dsContext = ViewUtil.getDSContext(viewContext)) {
     *      ...
     * }
     * </code></pre>
     * 
     * @param viewContext
     * @return {@link DSContext}, or null if the view has no data source
     * @throws DSContextException
     */
    public static DSContext getDSContext(ViewContext viewContext) throws DSContextException {
        final YaliConfig dataSourceConfig = viewContext.viewConfig().dataSource();
        // Null means the view has no data source, and the caller gets a null context.
        if (dataSourceConfig == null) {
            return null;
        }
        final DSContextProvider dsContextProvider;
        // Any config that is not a SingleDsConfig is cast to MultiDsConfig.
        if (dataSourceConfig instanceof SingleDsConfig) {
            dsContextProvider = (DSContextProvider) ((SingleDsConfig) dataSourceConfig).dscontextProvider();
        } else {
            dsContextProvider = (DSContextProvider) ((MultiDsConfig) dataSourceConfig).mdsContextProvider();
        }
        // The returned context belongs to the caller, who must close it.
        return dsContextProvider.getDSContext(viewContext, dataSourceConfig);
    }

    /**
     * <p>
     * Find the path of the given resource by identifying the theme directory in this precedence:
     * 1. 'theme-dir-name' transient state of the view context
     * 2. 'theme-dir-name' global configuration
     * 3. Otherwise the 'context-dir-name' transient state of the view context.
     * The path is prefixed with the 'abs-theme-dir-path' transient state.
     * </p>
     * @param vc
     * @param resourcePath
     * @return the String object representing the path to the given resource,
     *         or null if the resource path is null or empty
     */
    public static String getResourcePath(final ViewContext vc, final String resourcePath) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            return null;
        }
        String themeDirName = (String) vc.getTransientState(FrameworkConstants.THEME_DIR_NAME);
        // Each fallback applies only when the value before it is null. An empty theme dir name is
        // kept, not replaced.
        themeDirName = Optional.ofNullable(themeDirName)
                .orElse(GlobalYConfigFactory.getGlobalConfig().getString(FrameworkConstants.THEME_DIR_NAME));
        themeDirName = Optional.ofNullable(themeDirName)
                .orElse((String) vc.getTransientState(FrameworkConstants.CONTEXT_DIR));
        // With "/" as the separator, "/srv/app/", "dark" and "/css/a.css" give
        // "/srv/app/dark/css/a.css". A null absolute path gives an empty string.
        final var path = constructPath((String) vc.getTransientState(FrameworkConstants.ABS_THEME_DIR_PATH), themeDirName, resourcePath);
        Logger.getLogger(ViewUtil.class.getName()).fine(String.format("Constructed path for the given resource \"%s\" : %s ", resourcePath, path));
        return path;
    }

    // Joins the parts up to the first null or blank one, trimming separators at the joins
    private static String constructPath(final String ... paths) {
        StringJoiner joiner = new StringJoiner(File.separator);
        String path, trim;
        for(int i = 0; i < paths.length; i++) {
            if(paths[i] == null || paths[i].trim().isEmpty()) {
                break;
            }
            path = paths[i];
            // Only the first part keeps its leading separator, so an absolute path stays absolute.
            // A trailing separator is always dropped.
            trim = path.substring((path.charAt(0) == File.separatorChar && i != 0) ? 1 : 0, (path.charAt(path.length() - 1) == File.separatorChar) ? path.length() - 1 : path.length());
            joiner.add(trim);
        }
        return joiner.toString();
    } 
}
