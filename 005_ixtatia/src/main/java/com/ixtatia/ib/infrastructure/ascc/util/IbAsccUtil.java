package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ib.infrastructure.ascc.error.AsccErrorCodes;

public final class IbAsccUtil {

  private IbAsccUtil() {
  }

  /**
   * Builds a proper {@link AsccErrorCodes}-code from a given {@link Throwable}.
   * 
   * @param e
   *          - {@link Throwable}-object
   * @return {@link AsccErrorCodes}-code
   */
  public static String buildCodeFromThrowable(Throwable e) {
    // A null throwable yields an empty string, not a code. Branches are checked in order and the
    // first match wins; any other throwable maps to IB_ASCC_0000.
    String code;

    if (e == null) {
      code = "";
    } else if (e instanceof AsccException) {
      code = AsccErrorCodes.IB_ASCC_0001.getCode();
    } else if (e instanceof IllegalStateException) {
      code = AsccErrorCodes.IB_ASCC_0002.getCode();
    } else {
      code = AsccErrorCodes.IB_ASCC_0000.getCode();
    }

    return code;
  }

}
