/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV2TargetstateResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230925;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.List;

public class POSTV2TargetstateResponseBO implements IServiceResponse {

	private boolean codeupdate;
	private List<POSTV2Targetstate.POSTV2TargetstateResponse.EcusArray> ecus;
	private boolean flashupdate;
	private String vin;
}
