/*
 * Builds an error code string from the job code and NRC of an ErrorCodeInfo.
 */
package com.ixtatia.ib.cebas.taskhandling.errorhandling;

import com.ixtatia.ib.india.cebas.ErrorCodeInfo;

public final class StringErrorCodeBuilder {
	private final static String ASAMGLOBAL = "ASAM";
	private final static String UNDERSCORE = "_";

	private StringErrorCodeBuilder() {

	}

	public static String build(ErrorCodeInfo info) {
		// Example: job code 12 and NRC 7 give ASAM12_07; the NRC is zero-padded to at least two
		// digits, and larger values print in full.
		String code = ASAMGLOBAL + info.getAsamJobCode() + UNDERSCORE + String.format("%02d", Integer.valueOf(info.getJobNRC()));
		return code;
	}

}
