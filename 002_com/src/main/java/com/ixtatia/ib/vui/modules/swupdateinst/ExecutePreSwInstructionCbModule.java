/*
 * Runs the pre-target-state-request control tree callback for all enabled in-scope ECUs in one
 * batched call, then records a result for each ECU and an overall module result in the shared
 * context. When the batch is a default success, every ECU in the requested list is marked PASSED.
 * Otherwise each entry of the result map is checked and marked PASSED or FAILED on its own, and
 * the module fails only when every entry failed. run stores the overall result under the
 * pre-update-instruction request task after doRun returns.
 */
package com.ixtatia.ib.vui.modules.swupdateinst;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Executes control tree callback <em>CB_PRE_TARGET_STATE_REQUEST</em> for each IB in scope ECU.
 */
public class ExecutePreSwInstructionCbModule implements IModule<ModuleResult> {
    private static final IsLocalCallbacks TREE_ID = IsLocalCallbacks.CB_PRE_TARGET_STATE_REQUEST;
    private static final IBProtocol logger = IBProtocol.getLogger(ExecutePreSwInstructionCbModule.class);

    private final ExecutePreSwInstructionCbModuleContext moduleContext;

    public ExecutePreSwInstructionCbModule(ExecutePreSwInstructionCbModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        logger.info("invoke CB: " + TREE_ID.getTreeIdent() + " for each IB in scope ECU");
        ModuleResult moduleResult = doRun();
        // A ControlFlowException from doRun skips this line, so no overall result is stored in
        // that case.
        moduleContext.addResult(TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB, moduleResult);
        return moduleResult;
    }

    private ModuleResult doRun() throws ControlFlowException {
        List<IEcuBl> ecuList = moduleContext.getAllEnabledInScopeEcus();

        logger.info("invoke CB for ecu: " + ecuList.toString());
        ControlTreeResultsForEcus ctResultForEcus = moduleContext.callControlTree(ecuList, TREE_ID);

        if (ctResultForEcus.isPerDefaultSuccess()) {
            logger.info("all pre target state request CB passed. Set module result to PASSED");
            // On success the per-ECU results are written for the list that was sent, not for the
            // result map, so every requested ECU gets PASSED.
            ecuList.forEach(ecu -> moduleContext.addResultFor(ecu, TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU, new ModuleResult(ModuleResultType.PASSED)));
            
            return new ModuleResult(ModuleResultType.PASSED);
        } else {
            logger.info("one or more pre target state request CB failed. calculate module result from failed CBs");
            // The failure path walks the result map instead, so only ECUs that appear in the map
            // get a per-ECU entry.
            Set<Map.Entry<IEcuBl, ControlTreeResult>> entrySet = ctResultForEcus.getResultMapBl().entrySet();
            return calculateModuleResultFromControlTreeResults(entrySet);
        }
    }

    /**
     * a set with 3 failed CBs out of 3 -> FAILED; a set with 1 passed CBs out of 3 -> PASSED; a set with 0 failed CBs out of 3 -> PASSED; a set with 3 passed CBs out of 3 -> PASSED
     */
    private ModuleResult calculateModuleResultFromControlTreeResults(Set<Map.Entry<IEcuBl, ControlTreeResult>> entrySet) {
        // Counts only failures. Passed entries are recorded per ECU but are not counted.
        int failedCBCount = 0;
        for (Map.Entry<IEcuBl, ControlTreeResult> entry : entrySet) {
            IEcuBl ecuBl = entry.getKey();
            ControlTreeResult ctResult = entry.getValue();

            // Any result type that counts as an error by default is a failure. Every other type is
            // recorded as PASSED.
            if (ctResult.getResultType().isPerDefaultAnError()) {
                failedCBCount++;
                logger.error("Callback " + TREE_ID.getTreeIdent() + " failed for ecu = " + moduleContext.getDiogenesName(ecuBl));
                moduleContext.addResultFor(ecuBl, TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU, new ModuleResult(ModuleResultType.FAILED));
            }else{
                moduleContext.addResultFor(ecuBl, TargetStateTask.TS_PRE_SW_UPDATE_INSTRUCTION_REQUEST_CB_ECU, new ModuleResult(ModuleResultType.PASSED));
            }
        }

        // The module fails only when the failure count equals the set size. For example, 2 failed
        // of 3 gives 2 != 3, so PASSED. An empty set gives 0 == 0, so FAILED.
        if (entrySet.size() == failedCBCount) {
            return new ModuleResult(ModuleResultType.FAILED);
        } else {
            return new ModuleResult(ModuleResultType.PASSED);
        }
    }
}
