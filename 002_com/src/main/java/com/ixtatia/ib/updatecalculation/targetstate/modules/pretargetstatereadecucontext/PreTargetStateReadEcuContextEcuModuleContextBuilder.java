/*
 * Builds the per-ECU context for one ECU given at construction. Every call to build creates a new
 * CommonServiceClient and TsServiceClient, so each ECU context gets its own client instances.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

class PreTargetStateReadEcuContextEcuModuleContextBuilder implements IBuilder<PreTargetStateReadEcuContextEcuModuleContext> {

	private final IEcuBl ecu;

	PreTargetStateReadEcuContextEcuModuleContextBuilder(IEcuBl ecu) {
		this.ecu = ecu;
	}
	
	@Override
	public PreTargetStateReadEcuContextEcuModuleContext build() {
		// New instances per build; two builds for the same ECU share no client objects.
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final TsServiceClient tsServiceClient = new TsServiceClient();
		return new PreTargetStateReadEcuContextEcuModuleContext(ecu, commonServiceClient, tsServiceClient);
	}
	
}
