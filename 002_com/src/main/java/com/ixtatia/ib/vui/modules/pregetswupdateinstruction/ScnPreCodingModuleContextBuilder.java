/*
 * Builds a ScnPreCodingModuleContext for one ECU, pairing the ECU given at construction with a new
 * CommonServiceClient and a new ScnServiceClient on each build.
 */
package com.ixtatia.ib.vui.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class ScnPreCodingModuleContextBuilder implements IBuilder<ScnPreCodingModuleContext> {
	private final IEcuBl ecu;

	public ScnPreCodingModuleContextBuilder(IEcuBl ecu) {
		this.ecu = ecu;
	}

	@Override
	public ScnPreCodingModuleContext build() {

		CommonServiceClient commonServiceClient = new CommonServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();

		return new ScnPreCodingModuleContext(this.ecu, commonServiceClient, scnServiceClient);
	}

}
