/*
 * Builder that wires a new VuiServiceClient into a fresh GetVuiModuleContext; each build call
 * creates its own client and context, so nothing is shared between calls.
 */
package com.ixtatia.ib.vui.modules.getXui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class GetVuiModuleContextBuilder  implements IBuilder<GetVuiModuleContext> {
	
    @Override
    public GetVuiModuleContext build() {
    	IVuiServiceClient vuiServiceClient = new VuiServiceClient();
    	GetVuiModuleContext moduleContext = new GetVuiModuleContext(vuiServiceClient);
        return moduleContext;
    }
}
