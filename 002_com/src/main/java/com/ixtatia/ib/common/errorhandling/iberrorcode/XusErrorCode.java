/*
 * Error definitions for RDS and XUS cases, each mapping a constant to its code string. Every
 * constant, including the XUS ones, reports source "RDS" and business case "default". toString
 * returns the code.
 */
package com.ixtatia.ib.common.errorhandling.iberrorcode;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

/**  Enum for Error Codes from RDS or XUS.
 */
public enum XusErrorCode implements IIbErrorDefinition {

    RDS_0001_DEFAULT("RDS_0001"),
    RDS_0002_PORT_NOT_REACHABLE("RDS_0002"),
    RDS_0003_INTERNAL_SERVER_ERROR("RDS_0003"),
    RDS_0004_CONFIGURATION_ERROR("RDS_0004"),
    RDS_0005_CHECKSUM_MISMATCH("RDS_0005"),
    RDS_0006_UNAVAILABLE_FILES("RDS_0006"),
    RDS_0007_UNKNOWN("RDS_0007"),
    RDS_0008_INVALID_CATALOGUE_DATA("RDS_0008"),
    /**
     * Despite the XUS_ prefix, getSource still yields "RDS" for this constant.
     */
    XUS_0002_XUS_LIGHT_OR_RDS_NOT_ACTIVE("XUS_0002"),
    XUS_0003_EMPTY_SEARCH_STRING("XUS_0003");

    private final String code;

    XusErrorCode(String errorCode){
        this.code = errorCode;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Fixed for the whole enum, so the source cannot tell XUS codes apart from RDS codes; the code
     * itself must be used instead.
     */
    @Override
    public String getSource() {
        return "RDS";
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
