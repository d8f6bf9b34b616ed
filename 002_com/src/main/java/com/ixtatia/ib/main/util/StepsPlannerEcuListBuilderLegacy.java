/*
 * Plans per-ECU action steps from the planner context's ECU list and packages them with the ECUs
 * the context reports as not planned for programming or coding. build passes each ECU, its
 * modular-IS flag, the shared result list and the ECU-to-entry map to planEcu. It then adds
 * programming and coding predecessor relations over the same list and map. addSteps, this class's
 * override of the base hook, asks the context, per action type and in a fixed order, whether to
 * add a prioritized step.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.modules.createsequenceandrun.StepsPlannerEcuListBuilderResult;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

public class StepsPlannerEcuListBuilderLegacy extends StepsPlannerEcuListBuilder {

    public StepsPlannerEcuListBuilderLegacy(StepsPlannerContext plannerContext) {
        super(plannerContext);
    }

    @Override
    protected void addSteps(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
        IEcuBl ecu = stepsPlannerEcu.getEcu();

        if (getStepsPlannerContext().shallFlashenBePlanned(ecu)) {
            addStepWithPriority(stepsPlannerEcu, IbActionType.PROGRAMMING);
        } else {
            // Only programming and coding record a skipped ECU in the context; immobilizer, FBS4
            // and relearning are skipped without any record.
            getStepsPlannerContext().addEcuNotPlannedForProgramming(stepsPlannerEcu);
        }

        if (getStepsPlannerContext().shallCodingBePlanned(ecu)) {
            addStepWithPriority(stepsPlannerEcu, IbActionType.CODING);
        } else {
            getStepsPlannerContext().addEcuNotPlannedForCoding(stepsPlannerEcu);
        }

        if (getStepsPlannerContext().shallImmobilizerBePlanned(ecu)) {
            addStepWithPriority(stepsPlannerEcu, IbActionType.IMMOBILIZER);
        }

        if (getStepsPlannerContext().shallFbs4BePlanned(ecu)) {
            addStepWithPriority(stepsPlannerEcu, IbActionType.FBS4);
        }

        if (getStepsPlannerContext().shallRelearningBePlanned(ecu)) {
            addStepWithPriority(stepsPlannerEcu, IbActionType.RELEARNING);
        }
    }

    @Override
    public StepsPlannerEcuListBuilderResult build() throws ControlFlowException {
        List<IEcuBl> ecusToBePlanned = getStepsPlannerContext().getEcusForPlanning();

        // The list is presized to the ECU count. The map from each ECU to its planner entry is
        // shared by planEcu and both relation passes.
        List<StepsPlannerEcu> result = Lists.newArrayListWithCapacity(ecusToBePlanned.size());
        Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap = Maps.newHashMap();
        for (IEcuBl ecuToBePlanned : ecusToBePlanned) {
            // The modular-IS flag is computed separately for each ECU, so ECUs within one build
            // can differ.
            boolean useModularIS = calculateUseModularIS(ecuToBePlanned);
            planEcu(ecuToBePlanned, result, ibEcuToStepsPlannerEcuMap, useModularIS);
        }
        // Relations are added only after the loop has handled every ECU, so each pass works on the
        // complete list and map. Programming relations are added before coding relations.
        addProgrammingPredecessorRelations(result, ibEcuToStepsPlannerEcuMap);

        addCodingPredecessorRelations(result, ibEcuToStepsPlannerEcuMap);

        // These lists are read from the context only after planning and both relation passes have
        // finished.
        List<IEcuBl> ecusNotPlannedForProgramming = getStepsPlannerContext().getEcusNotPlannedForProgramming();
        List<IEcuBl> ecusNotPlannedForCoding = getStepsPlannerContext().getEcusNotPlannedForCoding();

        StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult = new StepsPlannerEcuListBuilderResult(result,
                ecusNotPlannedForProgramming, ecusNotPlannedForCoding);
        return stepsPlannerEcuListBuilderResult;
    }
}
