/*
 * Maps a throwable to one of the BackendErrorCodes strings: null gives an empty string,
 * AsccException gives IB.ASCC_0001, IllegalStateException (subclasses included) gives
 * IB.ASCC_0002, and anything else gives IB.ASCC_0000.
 */
package com.ixtatia.ib.infrastructure.backend.definition;

import com.ixtatia.ascc.exceptions.AsccException;

public final class IbAsccUtil {

  private IbAsccUtil() {
  }

  public static String buildCodeFromThrowable(Throwable e) {
    String code;

    if (e == null) {
      code = "";
    } else if (e instanceof AsccException) {
      code = BackendErrorCodes.IB_ASCC_0001.getCode();
    } else if (e instanceof IllegalStateException) {
      code = BackendErrorCodes.IB_ASCC_0002.getCode();
    } else {
      code = BackendErrorCodes.IB_ASCC_0000.getCode();
    }

    return code;
  }
}
