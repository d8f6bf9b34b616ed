/*
 * Turns a target-state business object from the backend response into a backend
 * GetTargetStateResponse. The constructor takes the business object out of the response impl once
 * and keeps it. build reads the flash and coding flags from it and logs them. It then has the
 * context filter the ECU list, passing in a fresh result object. Finally a flash builder and a
 * coding builder each run only when their flag is set, filling that same result, which is
 * returned.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4;
import com.ixtatia.ascc.json.mags.v20240119.TargetstateV4ResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public class GetTargetStateResponseBuilder_RUI {
	private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateResponseBuilder_RUI.class);
	
	private final GetTargetStateResponseBuilderContext context;
	private final TargetstateV4ResponseBO targetStateBoResponse;
	
	public GetTargetStateResponseBuilder_RUI(GetTargetStateResponseBuilderContext context, GetTargetStateResponseImpl_RUI getTargetStateResponseImpl) {
		super();
		this.context = context;
		this.targetStateBoResponse = getTargetStateResponseImpl.getAsccSideResponseBO();
	}

	public BackendResponseData.GetTargetStateResponse build() {
		// data extraction
		boolean isVehicleFlashUpdateNecessary = targetStateBoResponse.getFlashupdate();
		boolean isVehicleCodingUpdateNecessary = targetStateBoResponse.getCodeupdate();
		logger.info(getLoggerTitle(), "isVehicleFlashUpdateNecessary=" + isVehicleFlashUpdateNecessary);
		logger.info(getLoggerTitle(), "isVehicleCodingUpdateNecessary=" + isVehicleCodingUpdateNecessary);
		
		// Created before filtering because filterExpectedEcus also receives it. Both builders
		// below write into this one object. With neither flag set, no builder touches it after
		// filtering.
		GetTargetStateResponseImpl retResponse = new GetTargetStateResponseImpl();

		// business logic
		List<TargetstateV4.TargetstateV4Response.EcusArray> filteredEcus = context.filterExpectedEcus(targetStateBoResponse.getEcus(), retResponse);
		if(isVehicleFlashUpdateNecessary){
			new GetFlashTargetStateResponseBuilder_RUI(filteredEcus, retResponse).build();
		}
		if(isVehicleCodingUpdateNecessary){
			new GetCodingTargetStateResponseBuilder_RUI(targetStateBoResponse.getVin(),filteredEcus, retResponse).build();
		}
		return retResponse;
	}

	private String getLoggerTitle() {
		return this.getClass().getSimpleName();
	}
}
