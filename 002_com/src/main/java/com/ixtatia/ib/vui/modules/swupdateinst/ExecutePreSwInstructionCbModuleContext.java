/*
 * Gives the pre-instruction callback module ECU selection, the batched control tree call, per-ECU
 * result storage and ECU name lookup. ECU lists and names come from the common service client held
 * here. Tree calls and per-ECU task results go through the VUI service client held by the parent
 * class.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.serviceclient.IVuiEcuServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePreSwInstructionCbModuleContext extends CommonVuiContext {
    private final ICommonServiceClient commonServiceClient;

    public ExecutePreSwInstructionCbModuleContext(ICommonServiceClient commonServiceClient, IVuiServiceClient vuiServiceClient) {
        super(vuiServiceClient);
        this.commonServiceClient = commonServiceClient;
    }

    public ControlTreeResultsForEcus callControlTree(List<IEcuBl> prepVpEcuList, IsLocalCallbacks treeId) throws ControlFlowException {
        return vuiServiceClient.callControlTreeForEcus(prepVpEcuList, treeId);
    }

    public List<IEcuBl> getAllEnabledInScopeEcus() {
        return commonServiceClient.getAllIbScopeEnabledEcus();
    }

    public StandardErrorControllerContext createStandardErrorControllerContext() {
        return new StandardErrorControllerContextBuilder(commonServiceClient)
           .build();
    }

    /**
     * The result is stored on the ECU-specific VUI client looked up for this ECU, so results for
     * different ECUs stay separate under the same task key.
     */
    public void addResultFor(IEcuBl ecu, TargetStateTask task, ModuleResult moduleResult) {
        IVuiEcuServiceClient vuiEcuServiceClient = vuiServiceClient.getVuiEcuServiceClientFor(ecu);
        vuiEcuServiceClient.addTaskResult(task, moduleResult);
    }
    
    /**
     * The module uses this name in its per-ECU failure log. It is resolved through the
     * ECU-specific common client.
     */
    public String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * Looks up the ECU-specific common client again on each call instead of caching it.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return this.commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
