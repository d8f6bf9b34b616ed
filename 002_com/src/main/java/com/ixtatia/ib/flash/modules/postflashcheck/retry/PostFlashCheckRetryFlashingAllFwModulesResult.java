package com.ixtatia.ib.flash.modules.postflashcheck.retry;

/**
 * <code>PASS</code>: the flash result of the Ecu is OK.<br>
 * <p>
 * <code>FAIL</code> leads to installation break
 * </p>
 * <p>
 * <code>EXIT_WITH_ERROR</code> is returned if the FLASH result was NOK. This leads to an installation break.
 * </p>
 * <p>
 * <code>RETRY</code> is returned if the flashing should be repeated.
 * </p>
 */

public enum PostFlashCheckRetryFlashingAllFwModulesResult {
    PASS,
    FAIL,
    /**
     * In this package only EXIT_WITH_ERROR is created with an error. PASS, FAIL and RETRY carry
     * none.
     */
    EXIT_WITH_ERROR,
    RETRY

}
