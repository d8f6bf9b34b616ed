/*
 * Builds a GetSwUpdateInstructionModuleContext wired to a freshly created VuiServiceClient and
 * CommonServiceClient, so contexts from separate build calls share no client instance.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class GetSwUpdateInstructionModuleContextBuilder implements IBuilder<GetSwUpdateInstructionModuleContext> {
    @Override
    public GetSwUpdateInstructionModuleContext build() {
        VuiServiceClient vuiServiceClient = new VuiServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();

        GetSwUpdateInstructionModuleContext moduleContext = new GetSwUpdateInstructionModuleContext(vuiServiceClient, commonServiceClient);
        return moduleContext;
    }
}
