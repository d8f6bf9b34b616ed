/*
 * Gives the post-instruction callback module the enabled in-scope ECU list, a batched control tree
 * call for those ECUs, and a standard error controller context. ECU lists and the error context
 * come from the common service client held here. The tree call goes through the VUI service client
 * kept by the parent class.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePostSwInstructionCbModuleContext extends CommonVuiContext {
    private final ICommonServiceClient commonServiceClient;

    public ExecutePostSwInstructionCbModuleContext( ICommonServiceClient commonServiceClient, IVuiServiceClient vuiServiceClient) {
        super(vuiServiceClient);
        this.commonServiceClient = commonServiceClient;
    }

    public ControlTreeResultsForEcus callControlTree(List<IEcuBl> prepVpEcuList, IsLocalCallbacks treeId) throws ControlFlowException {
        return vuiServiceClient.callControlTreeForEcus(prepVpEcuList, treeId);
    }

    public List<IEcuBl> getAllEnabledInScopeEcus() {
        return commonServiceClient.getAllIbScopeEnabledEcus();
    }

    /**
     * Each call builds a fresh error controller context from the common client. The module asks
     * for one only after a callback batch that was not a default success.
     */
    public StandardErrorControllerContext createStandardErrorControllerContext() {
        return new StandardErrorControllerContextBuilder(commonServiceClient)
           .build();
    }
}
