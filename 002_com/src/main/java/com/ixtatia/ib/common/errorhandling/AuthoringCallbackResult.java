package com.ixtatia.ib.common.errorhandling;

/**
 * Error author callback results stored in the ErrorCode csv file.<br>
 * These are the default result codes.
 */
public enum AuthoringCallbackResult {
    /**
     * Here USER_ABORT is -150 and CALLBACK_ABORT is -100. IbErrorHandlingAction uses the opposite
     * values, so never convert between the two enums by code.
     */
    WORKSHOP_USER_ABORT_SUPPRESS_ERRORVIEW("USER_ABORT", (short) -150),
    CALLBACK_ABORT_SUPPRESS_ERRORVIEW("CALLBACK_ABORT", (short) -100),
    ECU_ERROR("ECU_ERROR", (short) -1),
    SUCCESS("SUCCESS", (short) 1);

    private final String shortname;
    private final short code;

    private AuthoringCallbackResult(String shortname, short code) {
        this.shortname = shortname;
        this.code = code;
    }

    public String getShortname() {
        return shortname;
    }

    public short getCode() {
        return code;
    }


    /**
     * An exact match wins. Unknown codes map by sign: 0 or 7 give SUCCESS, -5 gives ECU_ERROR.
     * Never returns null.
     */
    public static AuthoringCallbackResult getFromCode(short code) {
        for (AuthoringCallbackResult actualResult : AuthoringCallbackResult.values()) {
            if (actualResult.getCode() == code) {
                return actualResult;
            }
        }

        if (code >= 0) {
            // unknown non-negative codes are treated as success
            return SUCCESS;
        } else {
            return ECU_ERROR;
        }
    }
}
