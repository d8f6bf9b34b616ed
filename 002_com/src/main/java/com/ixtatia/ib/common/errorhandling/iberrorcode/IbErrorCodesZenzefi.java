/*
 * A single error definition for a missing ZenZefi connection, with code "ZENZEFI_001", source
 * "ZENZEFI" and business case "default". toString returns the code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for ZenZefi error cases. */
public enum IbErrorCodesZenzefi implements IIbErrorDefinition {

    /** not connected to ZenZefi. */
    ZENZEFI_NOT_CONNECTED("ZENZEFI_001");

    private final String errorCode;
    private final String businesscase;
    @Override
    public String toString() {
        return errorCode;
    }

    IbErrorCodesZenzefi(String errorCode){
        this.errorCode = errorCode;
        // The constructor takes only the code, so the business case is the same for every
        // constant.
        businesscase = "default";
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return "ZENZEFI";
    }

    @Override
    public String getBusinessCase() {
        return businesscase;
    }
}
