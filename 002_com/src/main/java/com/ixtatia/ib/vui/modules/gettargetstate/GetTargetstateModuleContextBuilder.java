/*
 * Creates a GetTargetstateModuleContext wired to newly constructed common and VUI service clients.
 */
package com.ixtatia.ib.vui.modules.gettargetstate;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class GetTargetstateModuleContextBuilder implements IBuilder<GetTargetstateModuleContext> {

    @Override
    public GetTargetstateModuleContext build() {

        final ICommonServiceClient commonServiceClient = new CommonServiceClient();
        final IVuiServiceClient vuiServiceClient = new VuiServiceClient();
        final GetTargetstateModuleContext moduleContext =
                new GetTargetstateModuleContext(commonServiceClient, vuiServiceClient);

        return moduleContext;
    }
}
