/*
 * Builds a CS context from the ECU and clients captured by the base builder.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

public class GetByServiceModuleContextBuilderCS extends GetByServiceModuleContextBuilder {

	@Override
	public IGetByServiceModuleContext build() {
		return new GetCsByServiceModuleContext(this.ecu, this.commonServiceClient, this.scnServiceClient);
	}

}
