/*
 * Runs coding for one ECU in two stages. The merge coding tree runs first. If its result counts as
 * a default success and manual coding is required, the manual coding tree runs next. Each path
 * that returns either yields PASSED and sets the ECU's manual coding result to PASS, or yields the
 * error controller's result and sets it to FAIL. The final result is recorded under the
 * CodingModule task before it is returned.
 */
package com.ixtatia.ib.scn.modules.coding;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CodingModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CodingModule.class);
    private final CodingModuleContext moduleContext;

    public CodingModule(CodingModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        logger.info("Executing merge coding InDia tree ...");

        // If a ControlFlowException escapes from the tree calls, it skips the task result
        // recording below.
        ModuleResult moduleResult = processMergeCodingResult();

        // Recorded for every returned result, whether passed or error.
        moduleContext.addTaskResult(ScnTask.CodingModule, moduleResult);

        return moduleResult;
    }

    private ModuleResult processMergeCodingResult() throws ControlFlowException {

        ControlTreeResult ctResult = moduleContext.callControlTreeSync();

        // Inside this branch CONTINUE is logged as merge coding skipped for unmet preconditions,
        // and any other type as executed. Both then go on to the manual coding decision.
        if (ctResult.getResultType().isPerDefaultSuccess()) {

            ControlTreeResultType resultType = ctResult.getResultType();

            if (resultType == ControlTreeResultType.CONTINUE) {
                logger.info("Merge coding was not performed because preconditions are not"
                        + " fulfilled.");
            } else {
                logger.info("Merge coding was successfully executed.");
            }

            return continueWithManualCoding();
        } else {
            logger.error("Merge Coding was not successfully executed -> exit runner with error.");

            ITreeIdent treeIdent = moduleContext.getTREEIDENT();
            // The error is reported against the merge tree ident. The ECU's manual coding result
            // is still set to FAIL, although the manual tree was not run.
            return handleControlTreeError(ctResult, treeIdent);
        }
    }

    private ModuleResult continueWithManualCoding() throws ControlFlowException {
        // Asks the ECU's SCN client whether any manual coding is required. If none is, the module
        // passes without calling the second tree.
        if (moduleContext.shallPerformManualCoding()) {
            return callManualCodingTree();
        } else {
            logger.info("Manual coding InDia tree will not be executed "
                    + "because preconditions not matching.");
            return handleControlTreeOk();
        }
    }

    private ModuleResult callManualCodingTree() throws ControlFlowException {
        logger.info("Executing manual coding InDia tree" + "...");

        ControlTreeResult manualCodingResult = moduleContext.callManualCodingControlTreeSync();
        return processManualCodingResult(manualCodingResult);
    }

    /**
     * No exception can arise here; the result type alone picks the path.
     */
    private ModuleResult processManualCodingResult(ControlTreeResult ctResult) {

        ControlTreeResultType resultType = ctResult.getResultType();
        logger.info(Title.CODING.getText(), "Manual Coding: Result from control tree is: "
                + resultType);

        // Every error type, FAIL included, goes to the error controller. Every non-error type
        // takes the passed path.
        if (resultType.isPerDefaultAnError()) {

            ITreeIdent treeIdent = moduleContext.getManualCodingTREEIDENT();
            return handleControlTreeError(ctResult, treeIdent);
        } else {
            return handleControlTreeOk();
        }
    }

    /**
     * PASS is written into the ECU data before the PASSED result is built.
     */
    private ModuleResult handleControlTreeOk() {
        moduleContext.setManualCodingResultForEcuPASSED();
        return new ModuleResult(ModuleResultType.PASSED);
    }

    /**
     * The tree ident picks which tree the error controller reports on. The controller derives the
     * module result from the tree result and the ECU's Diogenes name.
     */
    private ModuleResult handleControlTreeError(ControlTreeResult ctResult, ITreeIdent treeIdent) {

        moduleContext.setManualCodingResultForEcuFAIL();

        return new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), treeIdent)
                .calculateModuleResult(ctResult);
    }
}
