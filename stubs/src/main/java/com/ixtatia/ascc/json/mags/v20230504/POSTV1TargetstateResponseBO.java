/* Replacement for the ASCC client library (served by no registry): JSON data class POSTV1TargetstateResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20230504;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.List;

public class POSTV1TargetstateResponseBO implements IServiceResponse {

	private boolean codeupdate;
	private List<POSTV1Targetstate.POSTV1TargetstateResponse.EcusArray> ecus;
	private boolean flashupdate;
	private String vin;
}
