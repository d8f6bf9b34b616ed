/*
 * Runs one action step through the step controller and turns its outcome into recorded results,
 * post steps and retries. run wraps each step in the optional pre and post checks, treats an abort
 * as non-fatal, and pings for POST_GATEWAY after the last step of a non-modular ECU.
 * tryRunIbActionStep filters out disabled, interrupted and unreachable work. For non-Vum
 * containers it drops unreachable ECUs and re-runs the sub-steps still WAITING. After a run,
 * container results are split per sub-step: successes get their result recorded, and failures are
 * replanned and retried one at a time through tryRunIbActionStep, so retries recurse.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContainer;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.main.types.VumIbActionStepContainer;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class IbActionStepRunner {

    private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepRunner.class);

    private final IbActionStepRunnerContext ibActionStepRunnerContext;

    IbActionStepRunner(IbActionStepRunnerContext context) {
        ibActionStepRunnerContext = context;
    }

    void run(IIbActionStep ibActionStep) throws ControlFlowException, IbActionsStepsFatalRunnerException, EcuBlServiceException {
        try {
            ibActionStepRunnerContext.preCheckBeforeAction(ibActionStep);
            tryRunIbActionStep(ibActionStep);
            ibActionStepRunnerContext.postCheckAfterAction();
        } catch (IbAbortException e) {
            logger.warn("current Sequence(ActionStep " + ibActionStep.getDescription() + "   was aborted - now continue with next ib actionStep/Sequence", e);
        } finally {
            // The ping sits in finally, so it also runs after an abort or when a
            // ControlFlowException or fatal runner exception leaves the try block. Any exception
            // other than PingException thrown here would replace the one already propagating.
            if (ibActionStepRunnerContext.isLastActionStepForNonModularEcu(ibActionStep)) {
                try {
                    ibActionStepRunnerContext.startPingFor(PingExecutionPurpose.POST_GATEWAY);
                } catch (PingException e) {
                    logger.warn("current Sequence(ActionStep " + ibActionStep.getDescription() + " was aborted - now continue with next ib actionStep/Sequence", e);
                }
            }
        }
    }

    /**
     * Runs a ib action step, container is also checked for non executable sub steps and ecus, which is added to disables ecus
     * @param ibActionStep
     * @throws ControlFlowException
     */
    private void tryRunIbActionStep(IIbActionStep ibActionStep) throws ControlFlowException {
        // Disabled and interrupted steps return without running, so no result is recorded for them
        // here.
        if (ibActionStep.getIbExecutionStatus().equals(IbExecutionStatus.DISABLED)) {
            logger.warn("Skipping Sequence/ActionStep because it's disabled: " + ibActionStep);
            return;
        }
        if (ibActionStep.getIbExecutionStatus().equals(IbExecutionStatus.INTERRUPTED)) {
            logger.warn("Skipping Sequence/ActionStep because it's interrupted: " + ibActionStep);
            return;
        }

        List<IEcuBl> unreachableEcus = ibActionStepRunnerContext.calculateUnreachableEcus(ibActionStep);
        if (unreachableEcus.size() > 0) {
            logger.warn("Unreachable ECUs detected: " + unreachableEcus);
            // Vum steps run even with unreachable ECUs. For other steps, further actions on those
            // ECUs are disabled, and only containers get another attempt.
            if(ibActionStep.isVum()){
                runIbActionStep(ibActionStep);
            } else {
                String message = "Skipping all further sequences/action steps for ECUs that are not reachable (e.g. possible reasons: ping failure or ECU manually disabled). Action step ["
                    + ibActionStep + "]";
                logger.error(message);
                ibActionStepRunnerContext.processDisableFurtherEcuActionsFor(ibActionStep, unreachableEcus);
                if (ibActionStep.isContainer()) {
                    tryRunIbActionStepContainer(ibActionStep);
                }
            }
        } else {
            runIbActionStep(ibActionStep);
        }
    }
    
    private void tryRunIbActionStepContainer(IIbActionStep containerIbActionStep) throws ControlFlowException {
        String actionStepToString = containerIbActionStep.toString();
        // Only sub-steps still in WAITING state are taken into the retry.
        List<IbActionStep> ibActionSteps = ibActionStepRunnerContext.getContainerActionSteps(containerIbActionStep, IbExecutionStatus.WAITING);
        int size = ibActionSteps.size();
        // Example: one WAITING sub-step left runs on its own; two or more left are put into a new
        // container of the same action type; none left skips the container.
        if (size == 1) {
            IIbActionStep singleActionStep = ibActionSteps.get(0);
            logger.warn("only one ecu is available - " + "reconfigured flash strategy from original planned parallel flash action step [" + actionStepToString
                + "] to sequential flash step [" + singleActionStep.toString() + "]");    
            tryRunIbActionStep(singleActionStep);
        } else if (size > 1) {
            IbActionStepContainer modifiedActionStepContainer = new IbActionStepContainer(containerIbActionStep.getActionType());
            for (IbActionStep ibActionStep : ibActionSteps) {
                modifiedActionStepContainer.addRequiredType(ibActionStep);
            }
            logger.warn("reconfigured parallel action step - removed unsusable ecus from original planned parallel flash action step [" + actionStepToString
                + "] to reconfigured step=[" + modifiedActionStepContainer.toString() + "]");
            // The new container goes back through tryRunIbActionStep, so reachability is computed
            // again for it before it runs.
            tryRunIbActionStep(modifiedActionStepContainer);
        } else {
            logger.warn("no remaining ecus available to flash - skip action step=" + actionStepToString);
        }
    }

    private ModuleResultContainer runIbActionStep(IIbActionStep ibActionStep) throws ControlFlowException {
        
        logger.logSeparationLong();
        logger.info("Starting action step / sequence ... " + ibActionStep);

        // The step is registered with the manager as current before a new controller runs it.
        ibActionStepRunnerContext.setCurrentActionStep(ibActionStep);

        ModuleResultContainer result = ibActionStepRunnerContext.run(ibActionStep);

        if (ibActionStep.isContainer()) {
            handleContainerResult(ibActionStep, result);
        } else {
            handleSingleStepResult(ibActionStep, result);
        }

        return result;
    }

    private void handleContainerResult(IIbActionStep ibActionStep, ModuleResultContainer result) throws ControlFlowException {
        if(ibActionStep.isVum()){
            handleVumContainerIbActionStepResults(ibActionStep, result);
        } else {
            handleStandardContainerResult(ibActionStep, result);
        }
    }

    private void handleStandardContainerResult(IIbActionStep ibActionStep, ModuleResultContainer result) throws ControlFlowException {
        List<IbActionStep> succeededActionSteps = ibActionStepRunnerContext.getSucceededActionSteps(ibActionStep, result);
        for (IIbActionStep succeededActionStep : succeededActionSteps) {
            // Each succeeded sub-step is taken to have one ECU, and its first ECU is the key into
            // the container result.
            IEcuBl ecu = succeededActionStep.getEcus().get(0);
            ModuleResult succeededResult = result.get(ecu);
            ModuleResultType resultType = succeededResult.getType();
            ibActionStepRunnerContext.setIbResultFor(succeededActionStep, resultType);
        }

        // Post steps for the container run after the successes are recorded and before any failed
        // sub-step is retried.
        ibActionStepRunnerContext.runPostSteps(ibActionStep, result);

        List<IbActionStep> failedActionSteps = ibActionStepRunnerContext.getFailedActionSteps(ibActionStep, result);
        // All failed sub-steps are set to WAITING before the first retry starts, so each retry
        // runs while its siblings are already back in WAITING.
        for (IbActionStep failedActionStep : failedActionSteps) {
            failedActionStep.setExecutionState(IbExecutionStatus.WAITING);
        }
        for (IbActionStep repeatActionStep : failedActionSteps) {
            EcuFlashProcessData ecuFlashProcessData = ibActionStepRunnerContext.getEcuFlashProcessData(repeatActionStep);
            logger.debug("replan all flashwares for download");
            // Every flashware of the failed ECU is replanned for download before its sub-step runs
            // again alone through tryRunIbActionStep.
            ecuFlashProcessData.getFlashDataContainer().replanAllFlashwaresForDownload();

            tryRunIbActionStep(repeatActionStep);
        }
    }

    private void handleVumContainerIbActionStepResults(IIbActionStep ibActionStep, ModuleResultContainer result) throws ControlFlowException {
           // The cast requires a Vum container to be a VumIbActionStepContainer; any other type
           // throws ClassCastException.
           IbActionStep vumActionStep = ((VumIbActionStepContainer)ibActionStep).getVumActionStep();
           // Failures come from the manager for the step, not from the result container passed in.
           List<IbActionStep> failedVumActionSteps = ibActionStepRunnerContext.getFailedVumActionSteps(ibActionStep);
           if (!failedVumActionSteps.isEmpty()) {
               // On any failure the Vum step is marked REPLAN with FAILED_IGNORE_ERROR, both on
               // the step and in the manager. Each failed sub-step is then retried on its own.
               vumActionStep.setExecutionState(IbExecutionStatus.REPLAN);
               vumActionStep.setActionResult(new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR));
               ibActionStepRunnerContext.setIbResultFor(vumActionStep, ModuleResultType.FAILED_IGNORE_ERROR);
               for (IbActionStep actionStep : failedVumActionSteps) {
                    tryRunIbActionStep(actionStep);
               }
               
           } else {
               // With no failures, the whole container result is recorded against the Vum step
               // alone.
               handleSingleStepResult(vumActionStep, result);
           }
    }
    
    private void handleSingleStepResult(IIbActionStep ibActionStep, ModuleResultContainer result) throws ControlFlowException {
        // A single step takes the overall result type, then runs its post steps. The cast throws
        // ClassCastException for any IIbActionStep that is not an IbActionStep.
        ModuleResultType resultType = result.getResultType();

        ibActionStepRunnerContext.setIbResultFor((IbActionStep)ibActionStep, resultType);

        ibActionStepRunnerContext.runPostSteps(ibActionStep, result);
    }
}
