/*
 * Judges the outcome of writing the SCN coding string. It records an ScnResultEcu value on the
 * module context, then either continues to State520CbPostWriteCs or exits the runner.
 */
package com.ixtatia.ib.statemachine.scn.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContext;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.mbos.State520CbPostWriteCs;

public class WriteCsController implements IStateController {
    /**
     * A single logger shared by all instances, tagged with this class.
     */
    private final static IBProtocol logger = IBProtocol.getLogger(WriteCsController.class);

    /**
     * Receives the SCN result code for this ECU through setAndCheckOverwriteCurrentScnResult.
     */
    private final WriteCsModuleContext moduleContext;
    private final ModuleResult moduleResult;

    public WriteCsController(WriteCsModuleContext moduleContext, ModuleResult moduleResult) {
        this.moduleContext = moduleContext;
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult result;
        // Prints a long separator line first, so this state's log lines stand apart from those of
        // the step before.
        logger.logSeparationLong();

        ScnResultEcu currentScnResult;
        boolean isOK = moduleResult.isSuccess();

        // if CS write was successful set the current ScnResultEcu ID to OK.
        if (isOK) {
            logger.info(Title.SCN.getText(), "SCN - Write VCDs codingstrings: successfully.");
            currentScnResult = ScnResultEcu.OK;
            // OK is recorded on the context before the next state is chosen. The success and
            // failure branches each record exactly one value.
            moduleContext.setAndCheckOverwriteCurrentScnResult(currentScnResult);

            logger.info(Title.SCN.getText(), "CB WRITE CS ok.");

            // On success the state result carries PASSED rather than the module's own type.
            result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPostWriteCs.class,
                    ModuleResultType.PASSED);
        } else {
            // writing the coding string failed
            String errorText = "Write SCN coding string failed!";

            logger.error(Title.SCN.getText(), errorText);

            currentScnResult = ScnResultEcu.DOWNLOAD_ERROR_CS;
            // The failure code DOWNLOAD_ERROR_CS is stored before exiting, so the context holds
            // the reason even though the runner stops here.
            moduleContext.setAndCheckOverwriteCurrentScnResult(currentScnResult);

            // The failure exits at once, with no retry. It passes the module result itself, where
            // the success branch passes a fixed type.
            result = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
        }
        return result;
    }
}
