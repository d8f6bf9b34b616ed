/*
 * Supplies the coding-process module with what it needs for one ECU: it runs the control tree
 * named by a fixed callback identifier, says whether a tree result counts as success by default,
 * and stores task results. ECU-specific calls go through per-ECU clients that are looked up from
 * the stored ECU each time, so all of them refer to the ECU given at construction.
 */
package com.ixtatia.ib.scn.modules.preScnCodingProcessZKB;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreScnCodingProcessZKBModuleContext {
    /**
     * A single constant serves both to run the tree and, through getTREEIDENT, to evaluate errors,
     * so the two cannot refer to different callbacks.
     */
    private static final ITreeIdent TREEIDENT = IsLocalCallbacks.CB_SCN_PRE_SCN_PROCESS_ZKB;
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    /**
     * Package-private: code outside this package gets instances through the builder in this
     * package.
     */
    PreScnCodingProcessZKBModuleContext(
            final IEcuBl ecu,
            final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    protected ITreeIdent getTREEIDENT() {
        return TREEIDENT;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    ControlTreeResult callControlTreePreScnCodingProcessZkb() throws ControlFlowException {
        // Any ControlFlowException from the tree call is passed on to the module without handling
        // here.
        return getCommonEcuServiceClient().callControlTree(TREEIDENT);
    }

    boolean isPerDefaultSuccess(ControlTreeResult ctResult) {
        // Expects a non-null result with its type set; the success decision is left entirely to
        // the result type.
        return ctResult.getResultType().isPerDefaultSuccess();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    void addTaskResult(final ScnTask task, final ModuleResult moduleResult) {
        // The task result goes to the SCN per-ECU client for the stored ECU, which is looked up
        // again on this call.
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

}
