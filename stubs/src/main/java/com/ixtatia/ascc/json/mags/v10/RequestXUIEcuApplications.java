/* Replacement for the ASCC client library (served by no registry): JSON data class RequestXUIEcuApplications, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class RequestXUIEcuApplications {

	private String ecuApplicationId;
	private String version;
}
