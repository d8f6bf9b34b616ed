/*
 * Outcome codes of a clean operation, exposed through getCode: 1 means files were deleted, 0 means
 * nothing was deleted without error, -1 means not every file could be deleted, and -2 means the
 * FBV path could not be determined.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

public enum CleanFbvResult {
      DELETED_FILES(1), DELETED_NOTHING_OK(0), COULD_NOT_DELETE_ALL_FILES(-1), COULD_NOT_DETERMINE_FBVPATH(-2);

      private final int code;

      private CleanFbvResult(final int code) {
            this.code = code;
      }

      public int getCode() {
            return code;
      }
}
