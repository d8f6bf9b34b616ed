/*
 * Runs every planned action step in turn while an operation sequence view is shown, creating a
 * fresh step runner for each step through the runner context. A fatal runner exception does not
 * stop the loop at once; the later steps are disabled instead and the exception is rethrown at the
 * end.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.guis.sequence.IOperationSequencePresenter;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class IbActionStepsRunner {

    private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsRunner.class);

    private final IbActionStepsRunnerContext ibActionStepsRunnerContext;

    public IbActionStepsRunner(IbActionStepsRunnerContext context) {
        this.ibActionStepsRunnerContext = context;
    }

    /**
     * Fails with IbActionStepsRunnerMissionActionsException when no sequences are planned;
     * otherwise job documentation is switched on if needed before the view appears.
     */
    public void run()
            throws ControlFlowException, IbActionStepsRunnerMissionActionsException, IbActionsStepsFatalRunnerException, EcuBlServiceException {
        boolean hasAnyPlannedIbActions = ibActionStepsRunnerContext.hasSequences();
        if (hasAnyPlannedIbActions) {
            enableJobDocuIsRequired(hasAnyPlannedIbActions);
            IOperationSequencePresenter operationSequencePresenter = ibActionStepsRunnerContext.createOperationSequencePresenter();
            try {
                operationSequencePresenter.show();
                runAllPlannedIbActions();
            } finally {
                operationSequencePresenter.hide();
            }
        } else {
            String message = "No IbActions to perform. - Init Sequence Runner Failed";
            throw new IbActionStepsRunnerMissionActionsException(message);
        }
    }

    private void runAllPlannedIbActions()
            throws IbActionsStepsFatalRunnerException, ControlFlowException, EcuBlServiceException {
        // the first fatal exception is remembered and rethrown after all remaining
        // action steps have been disabled
        IbActionsStepsFatalRunnerException fatalRunnerEx = null;

        // Iteration order is that of the Set returned by the steps manager.
        for (IIbActionStep plannedIbActionStep : ibActionStepsRunnerContext.getAllPlannedIbActions()) {

            try {
                if (fatalRunnerEx != null) {
                    // after a fatal error the remaining action steps are not run but disabled
                    ibActionStepsRunnerContext.processDisableFurtherEcuActionsFor(plannedIbActionStep);
                }else{
                    // A new runner and context are built per step, so no runner state carries over
                    // between steps.
                    IbActionStepRunner ibActionStepRunner = ibActionStepsRunnerContext.createIbActionStepRunner();
                    ibActionStepRunner.run(plannedIbActionStep);
                }
            } catch (IbActionsStepsFatalRunnerException e) {
                logger.warn("current Sequence(ActionStep "+plannedIbActionStep.getDescription()+ "   had a fatal runner "
                        + "exeption - now skip all other Action steps and the rethrow exception=",e);
                fatalRunnerEx = e;
            }
        }
        if (fatalRunnerEx != null) {
            logger.info("SequenceRunner Finished: With error!");
            throw fatalRunnerEx;
        }
        logger.info("SequenceRunner Finished: No more operations to perform.");
    }

    private void enableJobDocuIsRequired(boolean hasAnyPlannedIbActions) {
        // hasAnyPlannedIbActions is true whenever run calls this, so the check reduces to the
        // session flag; this method only ever sets the flag to true, never clears it.
        boolean isShowJobDocumentationActivated = hasAnyPlannedIbActions && ibActionStepsRunnerContext.isShowJobDocumentation();
        if (!isShowJobDocumentationActivated) {
            ibActionStepsRunnerContext.setShowJobDocumentation();
            logger.info("Job Documentation", "Job documentation enabled in " + getClass().getSimpleName() + ".");
        }
    }
}
