/*
 * Gives the pre-flashware-copy module access to the VUI and common service clients through narrow
 * helper methods. Enabled ECUs are read from the common client on each call and are not cached, so
 * areNoEnabledEcusGiven and callControlTreeForEnabledEcus each query it. The constructor is
 * package-private, so code outside this package obtains instances through the builder.
 */
package com.ixtatia.ib.vui.modules.preflashwarecopy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerContextBuilder;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecuteCbPreFlashwareCopyModuleContext {

    private final IVuiServiceClient vuiServiceClient;
    private final ICommonServiceClient commonServiceClient;

    ExecuteCbPreFlashwareCopyModuleContext(IVuiServiceClient vuiServiceClient, ICommonServiceClient commonServiceClient) {
        this.vuiServiceClient = vuiServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    public boolean areNoEnabledEcusGiven() {
        // An empty list gives true, which the module uses to fail before any control tree call.
        return this.getEnabledScopeEcus().isEmpty();
    }

    ControlTreeResultsForEcus callControlTreeForEnabledEcus(IsLocalCallbacks treeId) throws ControlFlowException {
        final List<IEcuBl> enabledEcus = this.getEnabledScopeEcus();
        // Hands the freshly read list and the callback id to the VUI client, which runs the tree
        // and returns a ControlTreeResultsForEcus.
        return this.vuiServiceClient.callControlTreeForEcus(enabledEcus, treeId);
    }

    public void addResult(TargetStateTask vuiTask, ModuleResult moduleResult) {
        this.vuiServiceClient.addTaskResult(vuiTask, moduleResult);
    }

    IbError buildIbErrorWithDefinition(IIbErrorDefinition ibErrorDefinition) {
        // Builds an error from the given definition alone, with no other builder settings applied.
        return IbErrorBuilder.withDefinition(ibErrorDefinition).build();
    }

    List<IEcuBl> getEnabledScopeEcus() {
        return this.commonServiceClient.getEnabledIbScopeEcus();
    }

    public StandardErrorControllerContext createStandardErrorControllerContext() {
        // Builds a new error controller context from the common client on every call.
        return new StandardErrorControllerContextBuilder(this.commonServiceClient).build();
    }

}
