/*
 * Defines the single ASCIS error definition, whose code and business case are both "default" and
 * whose source is the fixed string "ASCIS".
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesASCIS implements IIbErrorDefinition {

    ASCIS_DEFAULT("default");

    private final String code;

    IbErrorCodesASCIS(final String errorCode) {
        code = errorCode;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getSource() {
        return "ASCIS";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }

    /**
     * Returns the code, not the constant name.
     */
    @Override
    public String toString() {
        return code;
    }

}
