/*
 * Error definitions for the MAGS source, where each constant stores only its code and the source
 * and business case are the same fixed strings for every constant. toString gives the bare code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesMAGS implements IIbErrorDefinition {
    /**
     * Its code is the literal "default", the same string that getBusinessCase returns.
     */
    MAGS_DEFAULT("default"), // common default error code when not categorizing the type of error
    MAGS_0001("MAGS_0001")
    ;

    private final String code;

    IbErrorCodesMAGS(String errorCode) {
        this.code = errorCode;
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public String getSource() {
        return "MAGS";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }

    @Override
    public String toString() {
        return code;
    }
}
