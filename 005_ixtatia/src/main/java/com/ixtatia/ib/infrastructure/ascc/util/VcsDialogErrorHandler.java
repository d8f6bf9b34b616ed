/*
 * Pulls the error part out of two VCS response types and passes it to the logging helpers of the
 * base class.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.xmlBind.vcs_04.DialogErrorDataType;
import com.ixtatia.ascc.xmlBind.vcs_04.GetSysActImportResponseType;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ErrorsListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ScnResponseV2;

/**
 * Utility class logging the error data of VCS responses.
 *
 */
public final class VcsDialogErrorHandler extends VcsDialogErrorBase {

    private VcsDialogErrorHandler() {
        // utility class no ctor
    }

    public static void handleGetSysActImportResponse(final GetSysActImportResponseType responseType) {
        final DialogErrorDataType dialogError = responseType.getDialogError();
        // A response without dialog error passes null on, which the base method treats as nothing
        // to log.
        logVcsDialogErrorData(dialogError);
    }

    public static void handleScnResponseV2(final ScnResponseV2 responseType) {
        final ErrorsListV2 errorsList = responseType.getErrors();
        // Only the errors list is read; other parts of the ScnResponseV2 are not logged.
        logVcsErrorsListV2(errorsList);
    }
}
