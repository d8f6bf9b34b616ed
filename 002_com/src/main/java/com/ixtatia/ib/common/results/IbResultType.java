/*
 * Maps the detailed module outcomes onto three coarse categories.
 */
package com.ixtatia.ib.common.results;

import com.ixtatia.ib.common.types.ModuleResultType;

public enum IbResultType {
    DEFAULT,
    SUCCESS,
    FAIL;

    public static IbResultType fromModuleResultType(ModuleResultType moduleResultType) {
        // Only PASSED gives SUCCESS; any constant not listed here, such as INTERRUPTED_BY_USER or
        // FAILED_FATAL, falls to DEFAULT.
        switch (moduleResultType) {
            case PASSED:
                return IbResultType.SUCCESS;
            case FAILED_IGNORE_ERROR:
            case FAILED_ABORT:
            case FAILED_USER_ABORT:
            case FAILED:
                return FAIL;
            default:
                return DEFAULT;
        }
    }
}
