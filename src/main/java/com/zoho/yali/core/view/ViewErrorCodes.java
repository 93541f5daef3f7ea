/*
 * Error codes for building and writing views; each id is the fixed prefix plus a two-digit index,
 * so the third constant's id is MCVIEW03. Messages with %s are filled by callers that pass
 * toString() to String.format.
 */
package com.zoho.yali.core.view;

import com.zoho.yali.core.exception.YErrorCode;

public final class ViewErrorCodes extends YErrorCode {
    
    private static final String VIEW_ERROR_CODE_ID_PREFIX = "MCVIEW";
    /**
     * Builds an id by plain concatenation; passing "06" yields "MCVIEW06".
     */
    private static String prependId(final String index) {
        return VIEW_ERROR_CODE_ID_PREFIX + index;
    }

    public static final ViewErrorCodes AUTHORIZATION_FAILED = new ViewErrorCodes(prependId("01"), "User is not authorized to access this view (%s)");
    public static final ViewErrorCodes VIEW_CONSTRUCTION_FAILED_WITH_MISSING_VIEWNAME = new ViewErrorCodes(prependId("02"), "To construct view, viewname is must");
    public static final ViewErrorCodes VIEWCONFIG_NOT_PRESENT = new ViewErrorCodes(prependId("03"), "To construct view (%s), view configuration is must");
    public static final ViewErrorCodes VIEW_CONSTRUCTION_FAILED_WITH_MISSING_MODE = new ViewErrorCodes(prependId("04"), "To construct view, mode is must");
    public static final ViewErrorCodes VIEW_WRITING_FAILED_WITH_MISSING_FORMAT = new ViewErrorCodes(prependId("05"), "To write view model, format is must");
    /**
     * Expects two arguments in order, the mode then the view name, as ViewContext.Builder.build
     * supplies them.
     */
    public static final ViewErrorCodes VIEW_CONSTRUCTION_FAILED_WITH_ILLEGAL_MODE = new ViewErrorCodes(prependId("06"), "View configuration for the given mode (%s) is not found for the view (%s)");
    /**
     * Has no placeholder; ViewModel.write appends the mode, format and uicontrol config to it with
     * string concatenation.
     */
    public static final ViewErrorCodes VIEW_WRITING_FAILED_WITH_ILLEGAL_FORMAT = new ViewErrorCodes(prependId("07"), "The Write operation could not be performed because the UIControl lacked a proper writer configuration for the given mode and format.");
    
    private ViewErrorCodes(final String code, final String message) {
        super(code, message);
    }

}
