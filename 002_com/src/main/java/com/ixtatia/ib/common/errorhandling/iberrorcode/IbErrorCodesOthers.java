/*
 * Error definitions whose source and business case vary per constant rather than being fixed for
 * the whole enum. Each constant stores all three values, and toString returns the code alone.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public enum IbErrorCodesOthers implements IIbErrorDefinition {
    /**
     * This constant and XD_DEFAULT_GET_MOCKUP share the code "default", so only source plus
     * business case tell them apart.
     */
    UNKNOWN_ERROR("default", "default"),
    DAS_0001("0001", "DAS", "Log4j"),
    DAS_0002("0002", "DAS", "Log4j"),
    XD_DEFAULT_GET_MOCKUP("default", "XD", "getMockup"),
    DAS_IB_CONN_001("DasIbConn_001", "DasIbConn");

    private final String code;
    private final String source;
    private final String businessCase;


    IbErrorCodesOthers(String code, String source, String businessCase){
        this.code = code;
        this.source = source;
        this.businessCase = businessCase;
    }

    /**
     * Supplies "default" as the business case. DAS_IB_CONN_001 therefore yields code
     * "DasIbConn_001", source "DasIbConn" and business case "default".
     */
    IbErrorCodesOthers(String code, String source){
        this(code, source, "default");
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

    @Override
    public String toString() {
        return code;
    }
}
