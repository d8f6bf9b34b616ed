/*
 * Builds a VIN context from the ECU and clients captured by the base builder.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

public class GetByServiceModuleContextBuilderVIN extends GetByServiceModuleContextBuilder {

	@Override
	public IGetByServiceModuleContext build() {
		return new GetVinByServiceModuleContext(this.ecu,this.commonServiceClient, this.scnServiceClient);
	}

}
