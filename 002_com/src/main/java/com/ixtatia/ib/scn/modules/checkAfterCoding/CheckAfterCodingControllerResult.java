/*
 * Three outcomes: pass, fail while ignoring the error, or exit with an error.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

public enum CheckAfterCodingControllerResult {
  PASS, FAIL_IGNORE_ERROR, EXIT_WITH_ERROR
}
