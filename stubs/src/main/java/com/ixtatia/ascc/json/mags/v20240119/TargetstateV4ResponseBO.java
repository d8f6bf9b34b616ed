/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV4ResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20240119;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.List;

public class TargetstateV4ResponseBO implements IServiceResponse {

	private boolean codeupdate;
	private List<TargetstateV4.TargetstateV4Response.EcusArray> ecus;
	private boolean flashupdate;
	private String vin;
}
