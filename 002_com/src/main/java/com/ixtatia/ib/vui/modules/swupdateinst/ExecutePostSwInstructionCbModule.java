/*
 * Runs the post-target-state-response control tree callback for all enabled in-scope ECUs in one
 * batched call and turns the outcome into a single module result. run wraps doRun and stores
 * whatever doRun returns in the shared context under the post-update-instruction response task.
 * doRun fetches the ECU list and calls the tree. It then either passes outright or hands the
 * verdict to a multi-ECU standard error controller.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerContext;
import com.ixtatia.ib.common.controller.StandardErrorControllerMultiEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class ExecutePostSwInstructionCbModule implements IModule<ModuleResult> {
    /**
     * The same callback identifier goes to the control tree call and to the error controller, so
     * both refer to the same tree's results.
     */
    private static final IsLocalCallbacks TREE_ID = IsLocalCallbacks.CB_POST_TARGET_STATE_RESPONSE;
    private static final IBProtocol logger = IBProtocol.getLogger(ExecutePostSwInstructionCbModule.class);
    private final ExecutePostSwInstructionCbModuleContext moduleContext;

    public ExecutePostSwInstructionCbModule(ExecutePostSwInstructionCbModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        logger.info("Invoke CB: " + TREE_ID.getTreeIdent() + " for each IB in scope ECU");
        // If doRun throws ControlFlowException, addResult is never reached and no result is
        // recorded for this task.
        ModuleResult moduleResult = doRun();
        moduleContext.addResult(TargetStateTask.TS_POST_SW_UPDATE_INSTRUCTION_RESPONSE_CB, moduleResult);
        return moduleResult;
    }

    private ModuleResult doRun() throws ControlFlowException {
        List<IEcuBl> ecuList = moduleContext.getAllEnabledInScopeEcus();

        logger.info("invoke CB for ecu: " + ecuList.toString());
        ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTree(ecuList, TREE_ID);

        final ModuleResult moduleResult;

        // A default success skips building an error controller context. Only a batch that is not a
        // default success has its per-ECU results handed to the controller to work out the overall
        // result.
        if (ctResultForEcus.isPerDefaultSuccess()) {
            logger.info("all post target state response CB passed. Set module result to PASSED");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            logger.info("one or more post target state response CB failed. calculate module result from failed CBs");
        
            StandardErrorControllerContext stdErrCtrlContext = moduleContext.createStandardErrorControllerContext();
            StandardErrorControllerMultiEcuCB controller = new StandardErrorControllerMultiEcuCB(stdErrCtrlContext, TREE_ID);
            moduleResult = controller.calculateModuleResult(ctResultForEcus);  
        }
        return moduleResult;
    }
}
