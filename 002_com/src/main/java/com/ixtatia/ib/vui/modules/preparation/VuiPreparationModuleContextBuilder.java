/*
 * Builds a preparation context wired to new VUI and common service clients on each call. The
 * context constructor is package-private, so code outside this package obtains one through this
 * builder.
 */
package com.ixtatia.ib.vui.modules.preparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class VuiPreparationModuleContextBuilder implements IBuilder<VuiPreparationModuleContext> {
	
	@Override
	public VuiPreparationModuleContext build() {
		IVuiServiceClient vuiServiceClient = new VuiServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		VuiPreparationModuleContext moduleContext = new VuiPreparationModuleContext(vuiServiceClient, commonServiceClient);
		return moduleContext;
	}
}
