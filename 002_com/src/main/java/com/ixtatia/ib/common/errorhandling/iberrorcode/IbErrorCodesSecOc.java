/*
 * Error definitions for SecOC cases whose codes and source both carry the "IB." prefix. Unlike
 * most sibling enums, toString wraps the code in a descriptive form instead of returning it bare.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for SecOC error cases. */
public enum IbErrorCodesSecOc implements IIbErrorDefinition {

    SECOC_001("IB.SECOC_001"),
    SECOC_002("IB.SECOC_002"),
    SECOC_003("IB.SECOC_003")
    ;

    private static final String BUSINESSCASE = "default";
    private static final String SOURCE = "IB.SECOC";

    private final String errorCode;

    IbErrorCodesSecOc(String errorCode) {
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
        // For SECOC_001 this gives "IbErrorCodesSecOc[errorCode='IB.SECOC_001']". Callers needing
        // the raw code must use getCode.
        return "IbErrorCodesSecOc[errorCode='" + errorCode + "']";
    }
}
