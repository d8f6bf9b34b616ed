package com.ixtatia.ib.vp.xus.service;

/**
 * Codes are not contiguous (there is no 4 or 7). Use getErrorCode rather than ordinal() to obtain
 * them.
 */
public enum RdsWebServiceExceptionReason {
	
	/** a reason not defined in this enum **/
	DEFAULT(1),
	/** the port to RDS is not reachable **/
	PORT_NOT_REACHABLE(2),
	/** RDS failed internally **/
	INTERNAL_SERVER_ERROR(3),
	/** a checksum of a file did not match **/
	CHECKSUM_MISMATCH(5),
	/** specified files are not available on the RDS **/
	UNAVAILABLE_FILES(6),
	/** the catalogue data is invalid **/
	INVALID_CATALOGUE_DATA(8);

	private final int errorcode;

	private RdsWebServiceExceptionReason(int errorcode){
		this.errorcode = errorcode;
	}

	/**
	 * @return the errorcode
	 */
	public int getErrorCode() {
		return errorcode;
	}
}
