/* Replacement for the ASCC client library (served by no registry): JSON data class RequestXUIEcus, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.List;

public class RequestXUIEcus {

	private String codingBundleId;
	private List<RequestXUIEcuApplications> ecuApplications;
	private String ecuName;
	private String hardwarePartNumber;
}
