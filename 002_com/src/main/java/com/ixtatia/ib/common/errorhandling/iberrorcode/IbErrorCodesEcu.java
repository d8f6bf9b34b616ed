/*
 * Holds the ECU error definitions. Unlike the other error-code enums shown, the source is passed
 * per constant, so ECU_INDIATOOL_DISABLED reports source "INDIA" while the business case stays
 * fixed at "default".
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesEcu implements IIbErrorDefinition {

    ECU_INDIATOOL_DISABLED("INDIA_700001", "INDIA");

    private final String errorCode;
    private final String source;

    IbErrorCodesEcu(final String errorCode, final String source) {
        this.errorCode = errorCode;
        this.source = source;
    }

    @Override
    public String toString() {
        return errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    /**
     * Returns the constructor's second argument rather than a fixed string.
     */
    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }


}
