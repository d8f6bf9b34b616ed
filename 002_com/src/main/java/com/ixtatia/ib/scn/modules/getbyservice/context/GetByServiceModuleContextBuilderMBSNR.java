/*
 * Builds an MB-Snr context from the ECU and clients captured by the base builder.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

public class GetByServiceModuleContextBuilderMBSNR extends GetByServiceModuleContextBuilder {

	@Override
	public IGetByServiceModuleContext build() {
		return new GetMbSnrByServiceModuleContext(this.ecu, this.commonServiceClient, this.scnServiceClient);
	}
}
