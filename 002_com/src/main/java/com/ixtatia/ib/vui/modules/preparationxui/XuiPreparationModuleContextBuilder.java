/*
 * Creates an XuiPreparationModuleContext wired to newly constructed CommonServiceClient and
 * VuiServiceClient instances on each build call.
 */
package com.ixtatia.ib.vui.modules.preparationxui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class XuiPreparationModuleContextBuilder implements IBuilder<XuiPreparationModuleContext> {

	public XuiPreparationModuleContextBuilder() {
	}
	
	@Override
	public XuiPreparationModuleContext build() {
		// New client instances are made on every call rather than held by the builder, so two
		// contexts built in turn do not receive the same client objects.
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		IVuiServiceClient vuiServiceClient = new VuiServiceClient();
		XuiPreparationModuleContext moduleContext = new XuiPreparationModuleContext(
				commonServiceClient, 
				vuiServiceClient);
		return moduleContext;
	}
}
