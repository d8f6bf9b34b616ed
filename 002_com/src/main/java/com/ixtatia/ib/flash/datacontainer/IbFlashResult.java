/*
 * Maps the detailed FlashResult onto four coarse programming outcomes, and toString gives the
 * constant name.
 */
package com.ixtatia.ib.flash.datacontainer;

/**
 * Enumeration of flash results
 *
 */
public enum IbFlashResult {
    PROG_SUCCESSFUL,
    PROG_NOT_SET,
    PROG_FAILED,
    SYSTEM_ERROR;

    @Override
    public String toString() {
        return name();
    }

    public static IbFlashResult fromFlashResult(FlashResult flashResult) {
        IbFlashResult ibFlashResult;
        // The error flag is checked first, so FlashResult.NOT_SET, which is marked as an error,
        // gives PROG_FAILED, while RETRY_MODULE, neither error nor ok, gives PROG_NOT_SET.
        if (flashResult.isFlashError()) {
            ibFlashResult = PROG_FAILED;
        } else if (flashResult.isFlashOk()) {
            ibFlashResult = PROG_SUCCESSFUL;
        } else {
            ibFlashResult = PROG_NOT_SET;
        }
        return ibFlashResult;
    }

}
