/*
 * Failure reasons for the RDS web service, each with a fixed numeric code. The codes skip values,
 * so read getErrorCode, not ordinal().
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

public enum RdsWebServiceExceptionReason {

    DEFAULT(1),
    PORT_NOT_REACHABLE(2),
    INTERNAL_SERVER_ERROR(3),
    CHECKSUM_MISMATCH(5),
    UNAVAILABLE_FILES(6),
    INVALID_CATALOGUE_DATA(8);

    private final int errorcode;

    RdsWebServiceExceptionReason(int errorcode) {
        this.errorcode = errorcode;
    }

    public int getErrorCode() {
        return this.errorcode;
    }
}
