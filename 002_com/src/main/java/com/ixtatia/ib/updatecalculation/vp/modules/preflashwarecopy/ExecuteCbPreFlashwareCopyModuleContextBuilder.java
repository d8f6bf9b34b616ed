/*
 * Creates the context with a new VP service client and a new common service client. Nothing else
 * is configured here.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preflashwarecopy;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

public class ExecuteCbPreFlashwareCopyModuleContextBuilder implements IBuilder<ExecuteCbPreFlashwareCopyModuleContext> {
	@Override
	public ExecuteCbPreFlashwareCopyModuleContext build() {
		VpServiceClient vpServiceClient = new VpServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		return new ExecuteCbPreFlashwareCopyModuleContext(vpServiceClient, commonServiceClient);
	}
}
