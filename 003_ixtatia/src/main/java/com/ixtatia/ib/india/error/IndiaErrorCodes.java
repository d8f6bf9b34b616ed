package com.ixtatia.ib.india.error;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**
 * This generic enum contains the source (INDIA) and the default businessCase text ("default") and should be used as sample for the instanciation
 * of a new code definition enum.
 * 
 */
public enum IndiaErrorCodes implements IIbErrorDefinition {
    IB_INDIA_DEFAULT("default"),
    IB_INDIA_700001("INDIA_700001");
    private final String code;
    private final String source;
    private final String businessCase;

    /**
     * Every constant gets source "INDIA" and business case "default"; only the code differs.
     */
    private IndiaErrorCodes(final String code) {
        source = "INDIA";
        businessCase = "default";
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getBusinessCase() {
        return businessCase;
    }

    /**
     * This returns only the raw code, for example "INDIA_700001".
     */
    @Override
    public String toString() {
        return code;
    };
}
