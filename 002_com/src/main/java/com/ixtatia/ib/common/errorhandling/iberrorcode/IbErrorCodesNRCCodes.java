/*
 * Error definitions for NRC cases, each mapping a constant name to an NRC_nnnn code. Every
 * constant reports source "NRC" and business case "default", and toString returns the code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**
 * Enum of combined ECU/NRC error cases.
 * */
public enum IbErrorCodesNRCCodes implements IIbErrorDefinition {
    COMPARE_VEDOC_FAILED("NRC_0001"),
    CHECK_BLACKLIST_CODES("NRC_0002");

    private final String errorCode;
    /**
     * Set to "default" in the constructor for every constant, so getBusinessCase never varies even
     * though it reads a field.
     */
    private final String businesscase;
    @Override
    public String toString() {
        return errorCode;
    }

    IbErrorCodesNRCCodes(String errorCode){
        this.errorCode = errorCode;
        businesscase = "default";
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        return "NRC";
    }

    @Override
    public String getBusinessCase() {
        return businesscase;
    }
}
