/*
 * Plans the ordered IbActionSteps for one run and reports which ECUs stayed unplanned. build picks
 * a path from the planner mode. Each path builds a StepsPlannerContext and lets a mode-specific
 * ECU list builder turn ECUs into StepsPlannerEcus. It then creates the steps from them, logs the
 * planned order, and wraps the steps and the unplanned ECU lists in an IbActionStepsResult.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.util.IbActionStepsCreator;
import com.ixtatia.ib.main.util.IbActionStepsMerger;
import com.ixtatia.ib.main.util.StepsPlannerContext;
import com.ixtatia.ib.main.util.StepsPlannerEcuListBuilderStandard;
import com.ixtatia.ib.main.util.StepsPlannerEcuListBuilderVum;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Builds {@link IbActionSteps}. The steps planning depends on the planner mode:
 * <ul>
 * <li>{@link IbActionStepsPlannerMode#STANDARD_UPDATE} and {@link IbActionStepsPlannerMode#MBOS_UPDATE_VIA_STANDARD}: planning via {@link #buildStandardIbActionSteps()}</li>
 * <li>{@link IbActionStepsPlannerMode#MBOS_UPDATE_VIA_VUM}: planning via {@link #buildVumIbActionSteps()}</li>
 * </ul>
 */
class IbActionbStepsBuilder {
    private static final IBProtocol logger = IBProtocol.getLogger(IbActionbStepsBuilder.class);

    private final IbActionbStepsBuilderContext context;

    IbActionbStepsBuilder(IbActionbStepsBuilderContext context) {
        this.context = context;
    }

    IbActionStepsResult build() throws ControlFlowException {
        IbActionStepsResult actionStepsResult;
        IbActionStepsPlannerMode plannerMode = context.getPlannerMode();
        // Both STANDARD_UPDATE and MBOS_UPDATE_VIA_STANDARD fall through to the standard path;
        // only MBOS_UPDATE_VIA_VUM takes the VUM path.
        switch (plannerMode) {
            case STANDARD_UPDATE:
            case MBOS_UPDATE_VIA_STANDARD:
                actionStepsResult = buildStandardIbActionSteps();
                break;
            case MBOS_UPDATE_VIA_VUM:
                actionStepsResult = buildVumIbActionSteps();
                break;
            default:
                // Reached only if an IbActionStepsPlannerMode constant has no case in this switch.
                throw new IllegalStateException("unhandled planner Mode" + plannerMode.name());
        }
        return actionStepsResult;
    }

    private IbActionStepsResult buildStandardIbActionSteps() throws ControlFlowException {
        StepsPlannerContext stepsPlannerContext = context.buildStepsPlannerContext();
        // The standard path starts from every ECU with IB scope enabled and, unlike the VUM path,
        // creates the steps with a merger.
        List<IEcuBl> ecusToBePlanned = stepsPlannerContext.getAllIbScopeEnabledEcus();
        StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult = new StepsPlannerEcuListBuilderStandard(stepsPlannerContext).build(ecusToBePlanned);
        IbActionStepsMerger ibActionDomainMerger = context.createIbActionStepsMerger();
        IbActionSteps ibActionSteps = new IbActionStepsCreator(stepsPlannerContext, ibActionDomainMerger).create(stepsPlannerEcuListBuilderResult.getStepsPlannerEcus());
        logActionSteps(ibActionSteps);
        IbActionStepsResult ibActionStepsResult = new IbActionStepsResult(ibActionSteps, stepsPlannerEcuListBuilderResult.getEcusNotPlannedForProgramming(), stepsPlannerEcuListBuilderResult.getEcusNotPlannedForCoding());
        return ibActionStepsResult;
    }

    private IbActionStepsResult buildVumIbActionSteps() throws ControlFlowException {
        StepsPlannerContext stepsPlannerContext = context.buildStepsPlannerContext();
        // The VUM list builder receives an empty start list from this class, and the steps creator
        // gets no merger.
        StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult = new StepsPlannerEcuListBuilderVum(stepsPlannerContext).build(Lists.newArrayList());
        IbActionSteps ibActionSteps = new IbActionStepsCreator(stepsPlannerContext).create(stepsPlannerEcuListBuilderResult.getStepsPlannerEcus());
        logActionSteps(ibActionSteps);
        IbActionStepsResult ibActionStepsResult = new IbActionStepsResult(ibActionSteps, stepsPlannerEcuListBuilderResult.getEcusNotPlannedForProgramming(), stepsPlannerEcuListBuilderResult.getEcusNotPlannedForCoding());
        return ibActionStepsResult;
    }

    private void logActionSteps(IbActionSteps ibActionSteps) throws ControlFlowException {
        List<String[]> tableContent = Lists.newArrayList();
        for (IIbActionStep sequenceStep : ibActionSteps) {
            // A step with no ECUs shows N/A instead of its names; for example, description D with
            // names N gives "[D (N)]", and the same step without ECUs gives "[D (N/A)]".
            String diogenesName = !sequenceStep.getEcus().isEmpty() ? sequenceStep.getDiogenesNames() : "N/A";
            // Each row has two cells, and the second is always empty.
            tableContent.add(new String[]{"[" + sequenceStep.getDescription() + " (" + diogenesName + ")" + "]", ""});
        }
        logger.logInfoTable("Planned steps (in order)", tableContent);
        logger.info("Steps will be processed in this order.");
    }
}
