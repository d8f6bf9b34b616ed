/*
 * Maps each error handling action to a short name and a numeric code, with getFromCode doing the
 * reverse lookup by a linear scan over all values.
 */
package com.ixtatia.ib.common.errorhandling;

import com.ixtatia.ib.india.exception.DataAccessException;

/**
 * Error Handling Actions and their Codes.
 */
public enum IbErrorHandlingAction {

    USER_ABORT("USER_ABORT", -100),
    CALLBACK_ABORT("CALLBACK_ABORT", -150),
    SYSTEM_ERROR("SYSTEM_ERROR", -1),
    DEFAULT("DEFAULT", 0),
    RETRY_STEP("RETRY_STEP", 1),
    RETRY_MODULE("RETRY_MODULE", 2),
    IGNORE_ERROR("IGNORE_ERROR", 3),
    CANCEL("CANCEL", 4);

    private final String shortname;
    private final int code;

    IbErrorHandlingAction(String shortname, int code) {
        this.shortname = shortname;
        this.code = code;
    }

    public String getShortname() {
        return this.shortname;
    }

    /**
     * Codes are stored as int but returned narrowed to short; every listed code fits in a short.
     */
    public short getCode() {
        return (short) this.code;
    }

    public static IbErrorHandlingAction getFromCode(short code) throws DataAccessException {
        for (IbErrorHandlingAction actualAction : IbErrorHandlingAction.values()) {
            if (actualAction.code == code) {
                return actualAction;
            }
        }
        // Instead of falling back to a default, an unknown code such as 5 raises
        // DataAccessException.
        throw new DataAccessException("No error handling action exists for code " + code);
    }
}
