package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.modules.createsequenceandrun.StepsPlannerEcuListBuilderResult;
import com.ixtatia.ib.main.types.IbActionType;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * Defines and creates the final list of {@link StepsPlannerEcu} which shall be planned/sequenced. The Vehicle Master
 * Ecu shall always be planned as the very first ecu when it is involved - if it is involved using standard Initial
 * startup Instances - it may not be involved at all when update via VUM.
 *
 */
public class StepsPlannerEcuListBuilderVum extends StepsPlannerEcuListBuilder {

    /**
     * @param plannerContext the planner context
     */
    public StepsPlannerEcuListBuilderVum(StepsPlannerContext plannerContext) {
        super(plannerContext);
    }


    @Override
    protected void addSteps(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
        IEcuBl ecu = stepsPlannerEcu.getEcu();
        // Every ecu planned here gets a VUM step. Only the master ecu may get more, in the order
        // immobilizer, FBS4, relearning, each only if the context asks for it.
        addStepWithPriority(stepsPlannerEcu, IbActionType.VUM);
        if (context.isMasterEcu(ecu)) {
            if (context.shallImmobilizerBePlanned(ecu)) {
                addStepWithPriority(stepsPlannerEcu, IbActionType.IMMOBILIZER);
            }
            if (context.shallFbs4BePlanned(ecu)) {
                addStepWithPriority(stepsPlannerEcu, IbActionType.FBS4);
            }
            if (context.shallRelearningBePlanned(ecu)) {
                addStepWithPriority(stepsPlannerEcu, IbActionType.RELEARNING);
            }
        }

    }

    @Override
    public StepsPlannerEcuListBuilderResult build(List<IEcuBl> ecusToBePlanned) throws ControlFlowException {
        // Standard planning always runs first, over the ecus from getEcusToUpdateViaIb. Its result
        // is returned unchanged when no ecu goes via VUM.
        StepsPlannerEcuListBuilderResult standardPlannerResult = doStandardIbPlanning();
        List<IEcuBl> ecusToUpdateViaVum = context.getEcusToUpdateViaVum();

        if (!ecusToUpdateViaVum.isEmpty()) {
            //1st: initialize all needed data structures
            List<StepsPlannerEcu> commonPlannerResult = standardPlannerResult.getStepsPlannerEcus();
            // This is a fresh map, not the one from standard planning. It only ever holds the
            // single ecu planned here, and no predecessor relations are added in this builder.
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap = Maps.newHashMap();

            //2nd: plan one ecu once - if the master ecu is not planned yet, take the master ecu, otherwise take
            // the first ecu to update via vum
            IEcuBl masterEcu = context.getMasterEcu();
            String masterDiogenesName = context.getDiogenesName(masterEcu);
            // Whether the master is already planned is decided by diogenes name, not by object
            // identity.
            boolean masterEcuWasStillPlaned = commonPlannerResult.stream()
                    .anyMatch(ecu -> ecu.getDiogenesName().equals(masterDiogenesName));
            if (masterEcuWasStillPlaned) {
                // The list is non empty here, so get(0) is valid. Exactly one ecu is added however
                // many go via VUM. For example, with three VUM ecus and the master already
                // planned, only the first VUM ecu gets a planner entry.
                planEcu(ecusToUpdateViaVum.get(0), commonPlannerResult, ibEcuToStepsPlannerEcuMap, false);
            } else {
                // A VUM planned ecu never uses modular initial startup.
                planEcu(masterEcu, commonPlannerResult, ibEcuToStepsPlannerEcuMap, false);
            }

            //3rd: the lists of not planned programming and coding ecus are always empty
            List<IEcuBl> notPlannedProgrammingEcus = Lists.newArrayList();
            List<IEcuBl> notPlannedCodingEcus = Lists.newArrayList();

            StepsPlannerEcuListBuilderResult stepsPlannerEcuListBuilderResult = new StepsPlannerEcuListBuilderResult(
                    commonPlannerResult, notPlannedProgrammingEcus
                    , notPlannedCodingEcus);
            return (stepsPlannerEcuListBuilderResult);
        }
        // no ecu to be planned via VUM => take the result of the standard planning
        return standardPlannerResult;
    }

    /**
     * If vum was activated, the default planning of Initial Startup Instances shall be done for all ecus to be
     * updated via IB, this shall done before other VUM depending actions shall be planned separately.
     *
     * @return the result of the standard planning
     * @throws ControlFlowException
     */
    private StepsPlannerEcuListBuilderResult doStandardIbPlanning() throws ControlFlowException {
        List<IEcuBl> ecusToPlanUsingStandard = context.getEcusToUpdateViaIb();
        // The standard builder shares this builder's context.
        StepsPlannerEcuListBuilderStandard standardPlanner = new StepsPlannerEcuListBuilderStandard(this.context);
        StepsPlannerEcuListBuilderResult result = standardPlanner.build(ecusToPlanUsingStandard);
        return result;
    }


}
