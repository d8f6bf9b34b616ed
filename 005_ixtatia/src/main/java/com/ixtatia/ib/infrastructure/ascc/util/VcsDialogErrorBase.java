/*
 * Provides static helpers that let subclasses write the error details of VCS responses to the
 * debug log. One helper handles the older dialog error data with an FCode and key-value error
 * infos, the other a V2 errors list. Each builds one multi-line text in a StrBuilder and logs it
 * in a single debug call, and null input logs nothing. In the V2 path each error's line is
 * followed by its service state and dialog error details, indented two spaces, with their error
 * infos indented four.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.xmlBind.vcs_04.DialogErrorDataType;
import com.ixtatia.ascc.xmlBind.vcs_04.ErrorInfoType;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.DialogErrorV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ErrorInfoV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ErrorV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ErrorsInfoListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ErrorsListV2;
import com.ixtatia.ascc.xmlBind.vcs_mscn_213.ServiceStateV2;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;

import org.apache.commons.lang.text.StrBuilder;

/**
 * Base class for error handlers
 *
 */
abstract class VcsDialogErrorBase {
    /**
     * Logger object
     */
    private static final IBProtocol logger = IBProtocol.getLogger(VcsDialogErrorBase.class);

    /**
     * Constructor
     */
    protected VcsDialogErrorBase() {
    }

    /**
     * Logs the contents of dialogError data.
     *
     * @param dialogError DialogErrorData
     */
    protected static void logVcsDialogErrorData(final DialogErrorDataType dialogError) {
        if (dialogError != null) {
            final StrBuilder strBuilder = new StrBuilder();

            // Each line begins with appendNewLine, so the logged text starts on a fresh line after
            // the log prefix and nested entries never share a line.
            strBuilder.appendNewLine().append("FCode = " +  dialogError.getFCode());
            if (dialogError.getErrorInfo() != null) {
                // An empty error info list adds no lines, leaving just the FCode line in the
                // message.
                for (ErrorInfoType errorInfo : dialogError.getErrorInfo()) {
                    strBuilder.appendNewLine().append("ErrorInfo: Key = "
                            + errorInfo.getKey() + ", Value = " + errorInfo.getValue());
                }
            }

            logger.debug(strBuilder.toString());
        }
    }

    /**
     * Logs the contents of {@link ErrorsListV2} programmatically
     * @param errorsList ErrorsListV2
     */
    protected static void logVcsErrorsListV2(final ErrorsListV2 errorsList) {
        if (errorsList != null) {
            List<ErrorV2> errorList = errorsList.getError();
            // An empty list logs nothing, unlike the older format, which still logs its FCode
            // line.
            if (errorList != null && !errorList.isEmpty()) {
                final StrBuilder strBuilder = new StrBuilder();

                for (ErrorV2 error : errorList) {
                    strBuilder.appendNewLine()
                        .append("ErrorCode = " + error.getCode()
                                + ", ErrorSource = " + error.getSource()
                                + ", ErrorTitle = " + error.getTitle()
                                + ", ErrorDetail = " + error.getDetail());

                    // The service state comes before the dialog error, so an error that has both
                    // yields its ErrorCode line, then ServiceState, then FCode and its ErrorInfo
                    // lines, all before the next error begins.
                    logServiceState(error, strBuilder);

                    logDialogError(error, strBuilder);
                }

                logger.debug(strBuilder.toString());
            }
        }
    }

    /**
     * log ErrorsInfoListV2
     *
     * @param error error
     * @param strBuilder strBuilder
     */
    private static void logDialogError(final ErrorV2 error, final StrBuilder strBuilder) {
        final DialogErrorV2 dialogError = error.getDialogError();
        if (dialogError != null) {
            strBuilder.appendNewLine().append("  FCode = " +  dialogError.getFCode());

            final ErrorsInfoListV2 errorInfos = dialogError.getErrorInfos();
            // Both the wrapper and its inner list may be absent; either case leaves only the FCode
            // line for this error.
            if (errorInfos != null) {
                List<ErrorInfoV2> errorInfoList = errorInfos.getErrorInfo();
                if (errorInfoList != null && !errorInfoList.isEmpty()) {
                    for (ErrorInfoV2 errorInfo : errorInfoList) {
                        strBuilder.appendNewLine().append("    ErrorInfo: Key = "
                                + errorInfo.getKey() + ", Value = " + errorInfo.getValue());
                    }
                }
            }
        }
    }

    /**
     * Log service state of error.
     *
     * @param error Error
     * @param strBuilder StrBuilder
     */
    private static void logServiceState(final ErrorV2 error, final StrBuilder strBuilder) {
        if (error.getServiceState() != null) {
            ServiceStateV2 serviceState = error.getServiceState();

            // String concatenation prints a missing message, source or code as null instead of
            // failing.
            strBuilder.appendNewLine().append("  ServiceState: Msg = "
                    + serviceState.getMsg() + ", MsgSource = "
                    + serviceState.getMsgSource() + ", MsgCode = "
                    + serviceState.getMsgCode());
        }
    }

}
