/*
 * Turns the current software update mode into an ordered plan of IbActionSteps, together with the
 * ECUs left unplanned for programming and coding. build picks the standard or MBOS path. Each path
 * builds a fresh StepsPlannerContext, lets a mode-specific ECU list builder pick the planned ECUs,
 * and feeds them, with a merger from the context, into IbActionStepsCreator. For VUM updates the
 * MBOS steps are then regrouped by VumGroupBuilder. Every produced step list is logged as a table
 * in execution order.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.util.IbActionStepsCreator;
import com.ixtatia.ib.main.util.IbActionStepsMerger;
import com.ixtatia.ib.main.util.StepsPlannerContext;
import com.ixtatia.ib.main.util.StepsPlannerEcuListBuilderMbos;
import com.ixtatia.ib.main.util.StepsPlannerEcuListBuilderResult;
import com.ixtatia.ib.main.util.StepsPlannerEcuListBuilderStandard;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class IbActionStepsBuilder {

    private final static IBProtocol logger = IBProtocol.getLogger(IbActionStepsBuilder.class);
    private final IbActionStepsBuilderContext context;

    IbActionStepsBuilder(IbActionStepsBuilderContext context) {
        this.context = context;
    }

    /**
     * Build the IbActionSteps for programming and coding depending of the
     * SwUpdateModeName how the IbActionSteps should be created.
     * 
     * @return the created result containing the planned IbActionSteps and all
     *         not planned ecus for programming and coding
     * @throws ControlFlowException
     */
    IbActionStepsResult build() throws ControlFlowException {
        final SwUpdateMode swUpdateMode = context.getSwUpdateModeName();

        IbActionStepsResult actionStepsResult;
        // Switching on a null mode throws NullPointerException, and any enum constant without a
        // case falls to the default and throws IllegalStateException, so a new update mode fails
        // here until it gets a case.
        switch (swUpdateMode) {
            case STANDARD_UPDATE:
                actionStepsResult = this.buildStandardIbActionSteps();
                break;
            case MBOS_UPDATE_VIA_STANDARD:
                // false means the MBOS plan is returned as is, without VUM grouping.
                actionStepsResult = this.buildMbosIbActionSteps(false);
                break;
            case MBOS_UPDATE_VIA_VUM:
                actionStepsResult = this.buildMbosIbActionSteps(true);
                break;
            default:
                throw new IllegalStateException(
                    "unkown swUpdateMode=" + swUpdateMode.name());
        }
        return actionStepsResult;
    }

    /**
     * The not-planned ECU lists come straight from the standard ECU list builder result.
     */
    private IbActionStepsResult buildStandardIbActionSteps() throws ControlFlowException {
        StepsPlannerContext stepsPlannerContext = context.buildStepsPlannerContext();
        StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult =
            new StepsPlannerEcuListBuilderStandard(stepsPlannerContext).build();
        IbActionSteps ibActionSteps = this.createIbActionsSteps(stepsPlannerContext, stepsPlannerEcuListBuilderResult);

        this.logActionSteps(ibActionSteps,
            "standard planning for software update mode=" + this.context.getSwUpdateModeName().name());

        IbActionStepsResult ibActionStepsResult = new IbActionStepsResult(
            ibActionSteps, stepsPlannerEcuListBuilderResult.getEcusNotPlannedForProgramming(),
            stepsPlannerEcuListBuilderResult.getEcusNotPlannedForCoding());
        return ibActionStepsResult;
    }

    /**
     * useVum only decides whether the planned steps are regrouped; the ECU selection is the same
     * MBOS selection in both cases, and the not-planned lists are always those of that selection,
     * never recomputed after grouping.
     */
    private IbActionStepsResult buildMbosIbActionSteps(boolean useVum) throws ControlFlowException {
        final StepsPlannerContext stepsPlannerContext = context.buildStepsPlannerContext();

        StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult =
            new StepsPlannerEcuListBuilderMbos(stepsPlannerContext).build();
        IbActionSteps standardMbosIbActionSteps =
            this.createIbActionsSteps(stepsPlannerContext, stepsPlannerEcuListBuilderResult);
        this.logActionSteps(standardMbosIbActionSteps,
            "pre standard planning for software update mode=" + this.context.getSwUpdateModeName().name());

        IbActionSteps mbosIbActionSteps;

        if (useVum) {
            // VumGroupBuilder receives the step list of the pre-planning result, and its build
            // output replaces that plan as the returned steps.
            VumGroupBuilder vumGroupBuilder = new VumGroupBuilder(
                context.createVumGroupBuilderContext(), standardMbosIbActionSteps.getSteps());
            mbosIbActionSteps = vumGroupBuilder.build();
            this.logActionSteps(mbosIbActionSteps,
                "Vum group builder for software update mode=" + this.context.getSwUpdateModeName().name());
        } else {
            mbosIbActionSteps = standardMbosIbActionSteps;
        }

        IbActionStepsResult ibActionStepsResult = new IbActionStepsResult(
            mbosIbActionSteps, stepsPlannerEcuListBuilderResult.getEcusNotPlannedForProgramming(),
            stepsPlannerEcuListBuilderResult.getEcusNotPlannedForCoding());
        return ibActionStepsResult;
    }

    /**
     * A new merger, and with it a new merger context, is created on each call; the creator gets
     * only the ECUs the list builder planned.
     */
    private IbActionSteps createIbActionsSteps(StepsPlannerContext stepsPlannerContext,
        StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult) throws ControlFlowException {
        IbActionStepsMerger ibActionDomainMerger = context.createIbActionStepsMerger();
        final IbActionSteps standardMbosIbActionSteps =
            new IbActionStepsCreator(stepsPlannerContext, ibActionDomainMerger)
                .create(stepsPlannerEcuListBuilderResult.getStepsPlannerEcus());
        return standardMbosIbActionSteps;
    }

    private void logActionSteps(IbActionSteps ibActionSteps, String description) {
        List<String[]> tableContent = Lists.newArrayList();
        for (IIbActionStep sequenceStep : ibActionSteps.getSteps()) {
            final String diogenesName;
            // A step without ECUs shows N/A instead of being asked for names.
            if (!sequenceStep.getEcus().isEmpty()) {
                diogenesName = sequenceStep.getDiogenesNames();
            } else {
                diogenesName = "N/A";
            }
            // Each row has two columns, the second left empty; for example, a step described as
            // Coding whose names are X gives the row [Coding (X)] followed by an empty cell.
            tableContent.add(new String[] {
                "[" + sequenceStep.getDescription() + " ("
                    + diogenesName
                    + ")]",
                "" });
        }
        logger.logInfoTable("Planned [" + description + "] steps (in order)", tableContent);
        logger.info("Steps will be processed in this order.");
    }

}
