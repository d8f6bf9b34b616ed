/*
 * Builds an SCN context from the ECU and clients captured by the base builder.
 */
package com.ixtatia.ib.scn.modules.getbyservice.context;

public class GetByServiceModuleContextBuilderSCN extends GetByServiceModuleContextBuilder {

	@Override
	public IGetByServiceModuleContext build() {
		return new GetScnByServiceModuleContext(this.ecu,this.commonServiceClient, this.scnServiceClient);
	}

}
