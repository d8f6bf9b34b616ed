/*
 * Error definitions that each carry their own source, code and business case, grouped by area (XD,
 * Vp, ASCC fallback, ASAM vendor codes, FLASH, VP). The two-argument constructor fills in
 * "default" as the business case. getCode, getSource and getBusinessCase then return the stored
 * values, and toString returns the code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/** Enum for error cases that have a business case based entry in the error.xml files. */
public enum IbXmlBasedErrorCodes implements IIbErrorDefinition {

    /* XD */
    //CHECKSTYLE:OFF
    XD_001("XD", "XD_001","default"),
    /**
     * The XD constants pass "default" explicitly, which gives the same result as the two-argument
     * constructor.
     */
    XD_002("XD", "XD_002","default"),
    XD_003("XD", "XD_003","default"),

    /* Vp */
    VP_IB_001("IB.Vp", "IB.VP_001"),
    VP_IB_002("IB.Vp", "IB.VP_002"),
    VP_IB_003("IB.Vp", "IB.VP_003"),
    VP_MULTIPLE_FLASHWARE_INI_FOUND("IB.Vp","IB.VP_004"),

    /* ASCC-Fallback */
    ASCCFALLBACK_EXF_FILE_NOT_FOUND("IB.ASCCFALLBACK","IB.ASCCFALLBACK_100000"),
    ASCCFALLBACK_EXF_FILE_COULD_NOT_BE_DECRYPTED("IB.ASCCFALLBACK","IB.ASCCFALLBACK_100001"),
    ASCCFALLBACK_EXF_RESPONSE_DOES_NOT_MATCH_REQUEST("IB.ASCCFALLBACK","IB.ASCCFALLBACK_100002"),
    /**
     * The code ends in 100004, not 100003, so codes here do not simply follow declaration order.
     */
    ASCCFALLBACK_EXF_RESPONSE_DOES_NOT_MATCH_ECU_CONTEXT("IB.ASCCFALLBACK","IB.ASCCFALLBACK_100004"),




    /*ASAM*/
    VENDOR_CODE_CAESAR_20060("ASAM VendorCodes Caesar", "ASAM.VENDORCODES_20060"),
    VENDOR_CODE_CAESAR_20061("ASAM VendorCodes Caesar", "ASAM.VENDORCODES_20061"),
    VENDOR_CODE_CAESAR_20360("ASAM VendorCodes Caesar", "ASAM.VENDORCODES_20360"),
    VENDOR_CODE_ODX_20700("ASAM VendorCodes ODX", "ASAM.VENDORCODES_20700"),
    VENDOR_CODE_ODX_20772("ASAM VendorCodes ODX", "ASAM.VENDORCODES_20772"),

    /*FLASH*/
    FLASH_ABORT_WLAN("IB.FLASH", "IB.FLASH_100000"),

    /* VPO */
    VPO_REDOC_PROBLEMS_MOVE_VEHICLE("VP","VP_0030"),
    VPO_REDOC_PROBLEMS_DONT_MOVE_VEHICLE("VP","VP_0031"),
    VPO_NO_FITTING_FLASHWARE("VP","VP_NO_FITTING_FLASHWARE"),
    VP_MISSING_ECU_REQUEST_ENTRY("VP", "VP_MISSING_ECU_REQUEST_ENTRY")

    

    //CHECKSTYLE:ON

    ;

    private final String code;
    private final String source;
    private final String businessCase;

    /**
     * Note the argument order here: source comes first and code second. This is the reverse of
     * IbErrorCodesOthers, so swapping them silently produces wrong lookups.
     */
    IbXmlBasedErrorCodes(String source, String code){
        this(source, code, "default");
    }

    /**
     * Stores the values as given, with no validation or defaulting of null.
     */
    IbXmlBasedErrorCodes(String source, String errorCode,String businessCase){
        this.code = errorCode;
        this.source = source;
        this.businessCase = businessCase;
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
