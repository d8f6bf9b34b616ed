/*
 * Starts the flash module for the current action step, either once or repeatedly when the
 * FlashInTheLoop mode is supported. run first writes the loop-mode flag to every ECU of the step,
 * then picks a branch. In normal mode it builds and runs one FlashStartupModule. In loop mode it
 * reads a loop count from the debug ini and repeats the flash until a pass fails or the count is
 * reached. Between passes the step is set back to WAITING and every ECU's flash client is reset
 * through the shared context.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.FlashStartupModule;
import com.ixtatia.ib.flash.FlashStartupModuleContext;
import com.ixtatia.ib.flash.FlashStartupModuleContextBuilder;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Handles the flash sequence start calls in normal and in Flash in the Loop mode.
 */
class FlashSequenceRunner {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashSequenceRunner.class);

    private final FlashSequenceRunnerContext context;

    public FlashSequenceRunner(FlashSequenceRunnerContext context) {
        this.context = context;
    }

    ModuleResultContainer run() throws ControlFlowException {
        
        // The flag is written to the ECUs before the branch, so in normal mode each ECU receives
        // false as well.
        boolean supportsFlashInTheLoopMode = context.supports(IbMode.FlashInTheLoop);
        writeIfFlashLoopModeActiveInfoToIndia(supportsFlashInTheLoopMode);
        if (supportsFlashInTheLoopMode) {
            return runFlashInTheLoopRunnable();
        } else {
            return executeFlashStep();
        }
    }

    private void writeIfFlashLoopModeActiveInfoToIndia(boolean value)  throws ControlFlowException {
        List<IEcuBl> ecus = context.getEcus();
        for (IEcuBl ecu : ecus) {
            context.setProgrammmingFlashLoopModeActive(ecu, value);
        }
    }
    
    private ModuleResultContainer runFlashInTheLoopRunnable() throws ControlFlowException {
        Optional<Integer> optMaxNumberOfFlashLoopsViaDebugIni = context.getMaxNumberOfFlashLoopsViaDebugIni();
        if (optMaxNumberOfFlashLoopsViaDebugIni.isPresent()) {
            return handleFlashLoops(optMaxNumberOfFlashLoopsViaDebugIni.get());
        } else {
            // Loop mode without a configured count is a hard error, and no flash is attempted.
            throw new IllegalStateException("missing max number of flash loops");
        }
    }

    private ModuleResultContainer handleFlashLoops(int maxNumberOfFlashLoops) throws ControlFlowException {

        ModuleResultContainer executeFlashStep = null;

        // Example: with a count of 3 and a failure in the second pass, passes 0 and 1 run, and the
        // failing result of pass 1 is returned. With a count of zero or less the body never runs,
        // and null is returned.
        for (int flashLoopIndex = 0; flashLoopIndex < maxNumberOfFlashLoops; flashLoopIndex++) {
            executeFlashStep = executeFlashStep();
            IEcuBl ecu = context.getFirstEcu();
            // Only the first ECU's result decides whether to continue. Results for the other ECUs
            // of the step are not checked here.
            if (executeFlashStep.get(ecu).isSuccess()) {
                // reset execution state to WAITING for the next loop
                context.setExecutionState(IbExecutionStatus.WAITING);
                context.resetLoopRelevantEcuData();
            } else {
                // if flash failed, then stop loop
                break;
            }
        }
        return executeFlashStep;
    }
    
    private ModuleResultContainer executeFlashStep() throws ControlFlowException {
        // A new context and module are built on every call, so passes share no module instance.
        FlashStartupModuleContext flashStartupModuleContext = new FlashStartupModuleContextBuilder(context.getIbActionStep()).build();
        FlashStartupModule flashStartupModule = new FlashStartupModule(flashStartupModuleContext);

        logger.debug("Action type is PROGRAMMING. Execute flash module.");
        return flashStartupModule.run();
    }
}
