/*
 * Creates a GetXuiModuleContext wired to newly constructed common and VUI service clients.
 */
package com.ixtatia.ib.vui.modules.getXui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class GetXuiModuleContextBuilder implements IBuilder<GetXuiModuleContext> {

    @Override
    public GetXuiModuleContext build() {

        final ICommonServiceClient commonServiceClient = new CommonServiceClient();
        final IVuiServiceClient vuiServiceClient = new VuiServiceClient();
        final GetXuiModuleContext moduleContext = new GetXuiModuleContext(commonServiceClient, vuiServiceClient);

        return moduleContext;
    }
}
