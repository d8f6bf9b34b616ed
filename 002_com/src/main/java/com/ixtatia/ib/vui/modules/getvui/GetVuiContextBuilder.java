/*
 * Builds the context for the VUI lookup module. Each call creates new common, VUI and VUM service
 * clients and fetches the logger service from the global registry, so no two built contexts share
 * client instances.
 */
package com.ixtatia.ib.vui.modules.getvui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class GetVuiContextBuilder
	implements IBuilder<GetVuiModuleContext>
{
	@Override
	public GetVuiModuleContext build() {
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		VuiServiceClient vuiServiceClient = new VuiServiceClient();
		VumServiceClient vumServiceClient = new VumServiceClient();
		// The logger comes from the process-wide registry, not from a new instance, so every
		// context shares the same logger service.
		AquaLoggerAccess aqualogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class);

		return new GetVuiModuleContext(commonServiceClient, vuiServiceClient, vumServiceClient,
			aqualogger);
	}
}
