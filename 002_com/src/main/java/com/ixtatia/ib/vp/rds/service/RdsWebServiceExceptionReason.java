/*
 * Lists the reasons a web service failure can carry, each tied to a fixed integer code that
 * getErrorCode returns unchanged.
 */
package com.ixtatia.ib.vp.rds.service;

public enum RdsWebServiceExceptionReason {

	DEFAULT(1),
	PORT_NOT_REACHABLE(2),
	INTERNAL_SERVER_ERROR(3),
	CHECKSUM_MISMATCH(5),
	UNAVAILABLE_FILES(6),
	INVALID_CATALOGUE_DATA(8);

	private final int errorcode;

	private RdsWebServiceExceptionReason(int errorcode) {
		this.errorcode = errorcode;
	}

	public int getErrorCode() {
		return errorcode;
	}
}
