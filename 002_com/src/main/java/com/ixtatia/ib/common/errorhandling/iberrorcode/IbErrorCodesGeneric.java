package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for error cases that are relevant generally or that are not attributed to a certain module. */
public enum IbErrorCodesGeneric implements IIbErrorDefinition {
    //CHECKSTYLE:OFF
    FBS4_0057("FBS4_0057"),

    ZKE_004("ZKE_004"),
    ZKE_009("ZKE_009"),

    //not a selectable error code, only used as a dynamic error code
    errorSource_errorCode("errorSource_errorCode"),


    DIALOG_64("DIALOG_64"),

    //ASCC errors

    IbAscc_0030("IbAscc_0030"),
    IbAscc_0031("IbAscc_0031"),
    IbAscc_0034("IbAscc_0034"),

    //ZBL errors
    ZBL_0102("ZBL_0102"),
    ZBL_0103("ZBL_0103"),
    ZBL_XXXX("ZBL_XXXX") ;
    //CHECKSTYLE:ON

    private final String errorCode;
    /**
     * toString returns the bare code; every code here equals its constant name, so toString() and
     * name() give the same text.
     */
    @Override
    public String toString() {
        return errorCode;
    }

    IbErrorCodesGeneric(String errorCode){
        this.errorCode = errorCode;
    }

    @Override
    public String getCode() {
        return errorCode;
    }

    @Override
    public String getSource() {
        // Fixed for every constant, so a code like ZKE_009 is always reported as GENERIC with
        // business case "default".
        return "GENERIC";
    }

    @Override
    public String getBusinessCase() {
        return "default";
    }
}
