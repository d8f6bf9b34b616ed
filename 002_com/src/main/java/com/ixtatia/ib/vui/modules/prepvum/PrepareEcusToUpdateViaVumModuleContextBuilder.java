/*
 * Creates new common and VUI service client instances on each call and passes them to the public
 * context constructor.
 */
package com.ixtatia.ib.vui.modules.prepvum;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class PrepareEcusToUpdateViaVumModuleContextBuilder implements IBuilder<PrepareEcusToUpdateViaVumModuleContext> {

	@Override
	public PrepareEcusToUpdateViaVumModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		VuiServiceClient vuiServiceClient = new VuiServiceClient();
		return new PrepareEcusToUpdateViaVumModuleContext(commonServiceClient, vuiServiceClient);
	}
}
