/*
 * Formats a dialog error block into one multi-line text and writes it to the debug log; nothing is
 * logged when the block is null. The text holds the FCode, then each ErrorInfo key and value, then
 * that entry's Data keys and values indented by two spaces.
 */
package com.ixtatia.ib.infrastructure.ascc.util.internal;

import com.ixtatia.ascc.xmlBind.zbl_199.DialogErrorDataType;
import com.ixtatia.ib.common.logger.IBProtocol;

import org.apache.commons.lang.text.StrBuilder;

abstract class ZblDialogErrorBase {
    private static final IBProtocol logger = IBProtocol.getLogger(ZblDialogErrorBase.class);

    protected ZblDialogErrorBase() {}

    protected static void logZblDialogErrorData(DialogErrorDataType dialogError) {
        if (dialogError != null) {
            StrBuilder strBuilder = new StrBuilder();
            // Each part starts with a line break, so the logged message itself begins with one.
            strBuilder.appendNewLine().append("FCode = " + dialogError.getFCode());
            if (dialogError.getErrorInfo() != null) {
                for (DialogErrorDataType.ErrorInfo errorInfo : dialogError.getErrorInfo()) {
                    strBuilder.appendNewLine()
                            .append("ErrorInfo: Key = " + errorInfo.getKey() + ", Value = " + errorInfo.getValue());
                    if (errorInfo.getData() != null) {
                        for (DialogErrorDataType.ErrorInfo.Data data : errorInfo.getData()) {
                            strBuilder.appendNewLine()
                                    .append("  Data: Key = " + data.getKey() + ", Value = " + data.getValue());
                        }
                    }
                }
            }
            logger.debug(strBuilder.toString());
        }
    }
}
