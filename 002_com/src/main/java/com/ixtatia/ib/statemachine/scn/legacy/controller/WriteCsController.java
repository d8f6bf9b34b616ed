/*
 * Turns the outcome of the coding-string write into both a recorded ECU result and the next runner
 * step. On success it logs, stores ScnResultEcu.OK in the module context and continues to
 * State520CbPostWriteCs. On failure it logs an error, stores DOWNLOAD_ERROR_CS and exits the
 * runner with the module result. The context is written before the StateResult is built, so the
 * ECU status is already set whatever the runner does next.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContext;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State520CbPostWriteCs;

public class WriteCsController implements IStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(WriteCsController.class);
    private final WriteCsModuleContext moduleContext;
    private final ModuleResult moduleResult;

    public WriteCsController(WriteCsModuleContext moduleContext, ModuleResult moduleResult) {
        this.moduleContext = moduleContext;
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        logger.logSeparationLong();
        // The branch rests on isSuccess, not on a switch over the type, so no
        // StandardControllerModuleResult fallback applies and every unsuccessful result exits.
        final boolean isOK = moduleResult.isSuccess();

        StateResult stateResult;
        if (isOK) {
            logger.info(Title.SCN.getText(), "SCN - Write VCDs codingstrings: successfully.");
            // Each branch calls setAndCheckOverwriteCurrentScnResult exactly once, so one ECU
            // result is written per calculate call.
            moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.OK);
            logger.info(Title.SCN.getText(), "CB WRITE CS ok.");
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPostWriteCs.class, ModuleResultType.PASSED);
        } else {
            logger.error(Title.SCN.getText(), "Write SCN coding string failed!");
            moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.DOWNLOAD_ERROR_CS);
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return stateResult;
    }

}
