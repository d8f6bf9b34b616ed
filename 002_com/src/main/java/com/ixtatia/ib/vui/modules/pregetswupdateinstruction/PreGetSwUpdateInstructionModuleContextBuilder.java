/*
 * Creates the context for the pre software-update-instruction module by wiring a new
 * VuiServiceClient and a new CommonServiceClient into it.
 */
package com.ixtatia.ib.vui.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class PreGetSwUpdateInstructionModuleContextBuilder implements IBuilder<PreGetSwUpdateInstructionModuleContext> {

	public PreGetSwUpdateInstructionModuleContextBuilder() {
	}

	@Override
	public PreGetSwUpdateInstructionModuleContext build() {
		IVuiServiceClient vuiServiceClient = new VuiServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		PreGetSwUpdateInstructionModuleContext moduleContext = new PreGetSwUpdateInstructionModuleContext(
				vuiServiceClient, commonServiceClient);
		return moduleContext;
	}


}
