/*
 * Builds a post-instruction callback context by creating new VUI and common service clients and
 * passing them to the context constructor, common client first.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class ExecutePostSwInstructionCbModuleContextBuilder implements IBuilder<ExecutePostSwInstructionCbModuleContext> {

    @Override
    public ExecutePostSwInstructionCbModuleContext build() {
        IVuiServiceClient vuiServiceClient = new VuiServiceClient();
        ICommonServiceClient commonServiceClient = new CommonServiceClient();

        // Every build call creates its own client instances, so no clients are shared between
        // contexts made here.
        ExecutePostSwInstructionCbModuleContext moduleContext = new ExecutePostSwInstructionCbModuleContext(
                commonServiceClient, vuiServiceClient);

        return moduleContext;
    }

}
