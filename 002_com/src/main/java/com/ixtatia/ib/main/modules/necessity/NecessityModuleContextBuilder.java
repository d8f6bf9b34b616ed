/*
 * Builds a necessity context from new common, flash and SCN service clients, plus the update
 * software calculation client supplied by a proxy.
 */
package com.ixtatia.ib.main.modules.necessity;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

public class NecessityModuleContextBuilder implements IBuilder<NecessityModuleContext> {

	@Override
	public NecessityModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		ScnServiceClient scnServiceClient = new ScnServiceClient();
		// The calculation client is taken from a new proxy's getter rather than constructed here,
		// so the proxy decides which implementation is used.
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy()
				.getupdateSwCalculationServiceClient();
		// Arguments follow the constructor order: common, flash, SCN, calculation.
		NecessityModuleContext moduleContext = new NecessityModuleContext(commonServiceClient, flashServiceClient,
				scnServiceClient, updateSwCalculationServiceClient);
		return moduleContext;
	}
}
