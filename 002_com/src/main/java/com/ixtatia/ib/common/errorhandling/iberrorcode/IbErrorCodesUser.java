/*
 * Error definitions for user cases such as authentication or login-state problems, each with a
 * USER_nnn code. Source and business case are shared constants, and toString wraps the code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for user error cases.*/
public enum IbErrorCodesUser implements IIbErrorDefinition {

   USER_NOT_AUTHENTICATED("USER_001"),
   USER_MISSING_SERMI_REGISTRATION("USER_002"),
   LOGIN_STATE_NOT_READABLE("USER_003");

    private static final String BUSINESSCASE = "default";
    private static final String SOURCE = "USER";

    private final String errorCode;

    IbErrorCodesUser(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return SOURCE;
    }

    @Override
    public String getBusinessCase() {
        return BUSINESSCASE;
    }

    @Override
    public String toString() {
        // For USER_001 this gives "IbErrorCodesUser[errorCode='USER_001']". Use getCode for the
        // raw value.
        return "IbErrorCodesUser[errorCode='" + errorCode + "']";
    }
}
