/*
 * Error definitions for personalization cases, each mapping a constant to a PERSONALIZATION_nnn
 * code. Source is always "PERSONALIZATION", business case always "default", and toString returns
 * the code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for personalization error cases. */
public enum IbErrorCodesPersonalization implements IIbErrorDefinition {

    /** VSM is not personalized. */
    VSM_NOT_PERSONALIZED("PERSONALIZATION_001"),
    VSM_NOT_PERSONALIZED_WRONG_BUSINESSCASE("PERSONALIZATION_002");

    private final String errorCode;
    private final String businesscase;
    @Override
    public String toString() {
        return errorCode;
    }

    IbErrorCodesPersonalization(String errorCode){
        this.errorCode = errorCode;
        // Every constant gets the same business case here, since the constructor takes only the
        // code.
        businesscase = "default";
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return "PERSONALIZATION";
    }

    @Override
    public String getBusinessCase() {
        return businesscase;
    }
}
