/*
 * Gives ZBL dialog-error handlers a shared helper that writes a DialogErrorDataType as one
 * multi-line debug entry: the FCode line, then each ErrorInfo key and value, each followed by its
 * indented Data key/value lines.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.xmlBind.zbl_190.DialogErrorDataType;
import com.ixtatia.ib.common.logger.IBProtocol;

import org.apache.commons.lang.text.StrBuilder;

public abstract class ZblDialogErrorBase {

  private static final IBProtocol logger = IBProtocol
      .getLogger(ZblDialogErrorBase.class);

  protected ZblDialogErrorBase() {
    // internal - constructor
  }

  /**
   * Does nothing for a null dialog error; null ErrorInfo or Data collections are skipped, so an
   * error without them logs only its FCode line.
   */
  protected static void logZblDialogErrorData(DialogErrorDataType dialogError) {
    if (dialogError != null) {
      StrBuilder strBuilder = new StrBuilder();
      strBuilder.appendNewLine()
          .append(new StringBuilder("FCode = ").append(dialogError.getFCode())
              .toString());

      if (dialogError.getErrorInfo() != null) {
        for (DialogErrorDataType.ErrorInfo errorInfo : dialogError.getErrorInfo()) {
          strBuilder.appendNewLine().append(
              new StringBuilder("ErrorInfo: Key = ").append(errorInfo.getKey())
                  .append(", Value = ").append(errorInfo.getValue()).toString());

          if (errorInfo.getData() != null) {
            for (DialogErrorDataType.ErrorInfo.Data data : errorInfo.getData()) {
              strBuilder.appendNewLine().append(new StringBuilder("  Data: Key = ")
                  .append(data.getKey()).append(", Value = ").append(data.getValue()).toString());
            }
          }
        }
      }
      logger.debug(strBuilder.toString());
    }
  }
}
