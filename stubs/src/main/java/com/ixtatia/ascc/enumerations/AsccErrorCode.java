/* Replacement for the ASCC client library (served by no registry): error codes of the client, with their number and source. */
package com.ixtatia.ascc.enumerations;

public enum AsccErrorCode {
	GENERIC_ERROR(1, "ASCC"),
	JOB_NOT_FOUND(2, "ASCC"),
	FILE_EXCHANGE(3, "ASCC");

	public final int code;
	public final String source;

	AsccErrorCode(int code, String source) {
		this.code = code;
		this.source = source;
	}
}
