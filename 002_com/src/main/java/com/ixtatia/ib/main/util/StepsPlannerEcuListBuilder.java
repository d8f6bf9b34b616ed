package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.modules.createsequenceandrun.StepsPlannerEcuListBuilderResult;
import com.ixtatia.ib.main.types.IbActionType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Defines and creates the final list of {@link StepsPlannerEcu} which shall be planned/sequenced. The Vehicle Master
 * Ecu shall always be planned as the very first ecu when it is involved.
 *
 */
abstract class StepsPlannerEcuListBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(StepsPlannerEcuListBuilder.class);

    protected final StepsPlannerContext context;


    /**
     * @param plannerContext the planner context
     */
    StepsPlannerEcuListBuilder(StepsPlannerContext plannerContext) {
        this.context = plannerContext;
    }

    /**
     * @param ecusToBePlanned the list of ecus which shall be planned - this first list of ecus shall be filtered with
     * the operation type of the ecus when it comes to vum - not every ecu has to be updated via activated vum
     * @return a filled result including all ecus which shall be planned/sequenced or even not!
     * @throws ControlFlowException
     */
    protected abstract StepsPlannerEcuListBuilderResult build(List<IEcuBl> ecusToBePlanned) throws ControlFlowException;

    /**
     * @param stepsPlannerEcu the ecu to extend with corresponding steps
     * @throws ControlFlowException
     */
    protected abstract void addSteps(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException;

    /**
     * @param useModularIS shall the modular initial startup mode be used or not
     * @throws IllegalStateException - thrown if the IB-Priority for ecu and actionType could not be resolved
     */
    protected void planEcu(IEcuBl ecuToBePlanned, List<StepsPlannerEcu> result,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap, boolean useModularIS) throws ControlFlowException {
        // The ecu is put into both the result list and the map before addSteps runs, so it stays
        // in both even if addSteps throws. The predecessor methods find planned ecus only through
        // this map.
        final StepsPlannerEcu stepsPlannerEcu = new StepsPlannerEcu(ecuToBePlanned, useModularIS);
        result.add(stepsPlannerEcu);
        ibEcuToStepsPlannerEcuMap.put(ecuToBePlanned, stepsPlannerEcu);
        addSteps(stepsPlannerEcu);
    }

    /**
     * @param actionType the action type
     * @throws IllegalStateException if the priority data is missing!
     */
    protected void addStepWithPriority(StepsPlannerEcu stepsPlannerEcu, IbActionType actionType)
            throws ControlFlowException {
        try {
            stepsPlannerEcu.addStep(actionType, context.getIbStepPriority(stepsPlannerEcu.getEcu(), actionType));
        } catch (DataAccessException e) {
            logger.error(String.format("Could not resolve the priority of IbStep %s", actionType), e);
            throw new IllegalStateException("Could not resolve the priority of IbStep " + actionType, e);
        }
    }

    /**
     * Adds all predecessor relations of the given ecus, needed for programming steps (flash).
     * Please note that predecessors for the Cebas Vehicle Master Ibeca shall only be added in the case
     * that VSM is not involved into the data processing. In all other cases the Predecessors of the VSM shall be
     * ignored.
     *
     * @param stepsPlannerEcus the complete list of ecus to be planned.
     * @throws ControlFlowException
     */
    protected void addProgrammingPredecessorRelations(List<StepsPlannerEcu> stepsPlannerEcus,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap)
            throws ControlFlowException {
        // Call this only after every ecu is in the map. VSM and global predecessors are linked
        // only if they are already keys there.
        for (StepsPlannerEcu stepsPlannerEcu : stepsPlannerEcus) {
            IEcuBl ecuToPlan = stepsPlannerEcu.getEcu();
            // The VSM itself never gets predecessors, so nothing can be ordered before it.
            boolean addPreDecessorsForNonCebasVehicleMasterEcus = !context.isVsm(ecuToPlan);

            if (addPreDecessorsForNonCebasVehicleMasterEcus) {
                addProgrammingPredecessors(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
            } else {
                // Authored predecessors of the VSM are read here only to warn that they are
                // dropped. They are never linked.
                boolean hasVsmProgrammingPredecessors = !context
                        .getAuthoredProgrammingAndNonStaticPredecessorsForIbInScopeEcus(ecuToPlan).isEmpty();
                if (hasVsmProgrammingPredecessors) {
                    String message =
                            "For the Cebas Vehicle Master all authored programming and non static predecessors "
                                    + "shall be ignored - because VSM must be the very first processed ecu="
                                    + stepsPlannerEcu.getDiogenesName();
                    logger.warn(message);
                }
            }
        }
    }

    /**
     * Adds all predecessor relations needed for coding of the given ecu.
     * Predecessors for the Cebas Vehicle Master ecu shall only be added if the vehicle master is not involved.
     * In all other cases predecessors of the VSM shall be ignored.
     *
     * @param stepsPlannerEcus the complete list of ecus to be planned.
     * @throws ControlFlowException
     */
    protected void addCodingPredecessorRelations(List<StepsPlannerEcu> stepsPlannerEcus,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap)
            throws ControlFlowException {
        for (StepsPlannerEcu stepsPlannerEcu : stepsPlannerEcus) {
            IEcuBl ecuToPlan = stepsPlannerEcu.getEcu();
            // Same rule as for programming: the VSM gets no coding predecessors.
            boolean addPreDecessorsForNonCebasVehicleMasterEcus = !context.isVsm(ecuToPlan);
            if (addPreDecessorsForNonCebasVehicleMasterEcus) {
                addCodingPredecessors(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
            } else {
                boolean hasVsmCodingPredecessors = !context
                        .getAuthoredCodingPredecessorsForIbInScopeEcus(ecuToPlan).isEmpty();
                if (hasVsmCodingPredecessors) {
                    String message =
                            "For the Cebas Vehicle Master all authored coding predecessors shall be ignored "
                                    + "- because VSM must be the very first processed ecu="
                                    + stepsPlannerEcu.getDiogenesName();
                    logger.warn(message);
                }
            }
        }
    }

    /**
     * @param ecu the given ecu
     * @return true if modular initial startup shall be used, false if non modular mode 'Durchstich' shall be used.
     * @throws ControlFlowException
     */
    protected boolean calculateUseModularIS(IEcuBl ecu) throws ControlFlowException {
        boolean authorRequiresToUseModularIS = context.isAuthoredToUseModularIS(ecu);
        String diogenesName = context.getDiogenesName(ecu);
        // The VSM check comes first, so an ecu that is both VSM and global predecessor logs only
        // the VSM warnings. Returning false selects the non modular mode 'Durchstich'.
        if (authorRequiresToUseModularIS && context.isVsm(ecu)) {
            //Modular initial startup for Vehicle Master can only be realized by planning Vehicle Master as first
            // ecu and assigning a global predecessor relationship for every other ecu
            //  => this is not possible, when cebas mode is used, in this case non modular 'Durchstich' has to be used
            String message = "The author required to use modular initial startup mode for the vehicle master ecu=%s "
                    + ",but it's not possible, in this case the non modular mode 'Durchstich' has to be used";
            logger.warn("The Vehicle Master shall be the first Ecu in Cebas Mode");
            logger.warn(String.format(message, diogenesName));
            return false;
        }
        // A global predecessor never uses modular mode, even when authored to do so.
        if (authorRequiresToUseModularIS && context.isGlobalPredecessor(ecu)) {
            //If another ecu configured as global predecessor has modular initial is activated, this will create a
            // circle dependency
            String message = "The author required to use modular initial startup mode for (ecu => configured as global"
                    + " predecessor) ecu=%s"
                    + ",but it's not possible, in this case the non modular mode 'Durchstich' has to be used";
            logger.warn(String.format(message, diogenesName));
            return false;
        }
        // Otherwise the authored value is returned unchanged, so it is false when modular mode is
        // not authored.
        return authorRequiresToUseModularIS;
    }

    /**
     * Adds following predecessor relations for programming needed for the given ecu.
     * Neither predecessors for the vehicle master ecu nor predecessors for BL-Subnet dependencies are considered here!
     *
     * @param stepsPlannerEcu           the ecu for which the predecessor relations shall be added.
     * @throws ControlFlowException
     */
    private void addProgrammingPredecessors(StepsPlannerEcu stepsPlannerEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) throws ControlFlowException {
        // The order is VSM, then global, then authored. Only the authored step skips ecus already
        // present, so an authored predecessor that is also the VSM or a global one is not added
        // twice. The VSM and global steps add without such a check.
        addVsmAsProgrammingPredecessorIfRequired(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
        addGlobalConfiguredProgrammingAsPredecessorsIfRequired(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
        addAuthoredProgrammingAndNonStaticPredecessors(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
    }

    /**
     * Adds following predecessor relations for coding needed for the given ecu.
     *
     * @param stepsPlannerEcu the ecu for which the predecessor relations shall be added to be able that coding
     * for this ecu can be done.
     * @throws ControlFlowException
     */
    private void addCodingPredecessors(StepsPlannerEcu stepsPlannerEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) throws ControlFlowException {
        // Same order and duplicate handling as for programming: VSM, global, then authored.
        addVsmAsCodingPredecessorIfRequired(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
        addGlobalConfiguredAsCodingPredecessorsIfRequired(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
        addAuthoredCodingPredecessors(stepsPlannerEcu, ibEcuToStepsPlannerEcuMap);
    }

    /**
     * Adds all predecessor relations found in authored data.
     *
     * @param stepsPlannerEcu the ecu for which the predecessor relations are to be added.
     * @throws ControlFlowException
     */
    private void addAuthoredProgrammingAndNonStaticPredecessors(StepsPlannerEcu stepsPlannerEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) throws ControlFlowException {
        List<IEcuBl> allAuthoredProgrammingAndNonStaticPredecessorEcus = context
                .getAuthoredProgrammingAndNonStaticPredecessorsForIbInScopeEcus(
                stepsPlannerEcu.getEcu());

        for (IEcuBl authoredPredecessorEcu : allAuthoredProgrammingAndNonStaticPredecessorEcus) {
            // Skips an ecu already linked by an earlier step or listed twice in the authored data.
            if (!stepsPlannerEcu.containsFlashPredecessorEcu(authoredPredecessorEcu)) {
                StepsPlannerEcu stepsEcu = ibEcuToStepsPlannerEcuMap.get(authoredPredecessorEcu);
                stepsPlannerEcu.addFlashPredecessor(stepsEcu);
            } else {
                logger.debug(String.format("don't add - ECU %s is still added as predecessor before ", stepsPlannerEcu
                        .getDiogenesName()));
            }
        }
    }

    private void addAuthoredCodingPredecessors(StepsPlannerEcu stepsPlannerEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap
    ) throws ControlFlowException {
        List<IEcuBl> allPredecessorEcus =
                context.getAuthoredCodingPredecessorsForIbInScopeEcus(stepsPlannerEcu.getEcu());

        for (IEcuBl predecessorEcu : allPredecessorEcus) {
            // Skips an ecu already linked as coding predecessor by the VSM or global step, or
            // listed twice.
            if (!stepsPlannerEcu.containsCodingPredecessorFor(predecessorEcu)) {
                final StepsPlannerEcu stepsEcu = ibEcuToStepsPlannerEcuMap.get(predecessorEcu);
                stepsPlannerEcu.addCodingPredecessor(stepsEcu);
            } else {
                logger.debug(String.format("don't add - ECU %s is still added as predecessor before ",
                        stepsPlannerEcu.getDiogenesName()));
            }
        }
    }

    /**
     * Adds predecessor relation to configured global predecessors if needed.
     *
     * @param stepsPlannerEcu the ecu for which the global predecessor relation is to be created if needed.
     * @throws ControlFlowException
     */
    private void addGlobalConfiguredProgrammingAsPredecessorsIfRequired(StepsPlannerEcu stepsPlannerEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) throws ControlFlowException {
        IEcuBl ecuToPlanCandidate = stepsPlannerEcu.getEcu();
        // Global predecessors are linked in this ascending list order.
        List<IEcuBl> globalConfiguredPredecessors = context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
        for (IEcuBl globalConfiguredPredecessor : globalConfiguredPredecessors) {
            if (checkAddGlobalConfiguredPredecessor(ecuToPlanCandidate, globalConfiguredPredecessor,
                    ibEcuToStepsPlannerEcuMap)) {
                String diogenesName = stepsPlannerEcu.getDiogenesName();
                logger.warn("=> add for all ecus the global configured ecu as programming predecessor // add for "
                        + "ecu= "
                        + diogenesName);
                stepsPlannerEcu.addFlashPredecessor(ibEcuToStepsPlannerEcuMap.get(globalConfiguredPredecessor));
            }
        }
    }

    private void addGlobalConfiguredAsCodingPredecessorsIfRequired(StepsPlannerEcu stepsPlannerEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) throws ControlFlowException {
        IEcuBl ecuToPlanCandidate = stepsPlannerEcu.getEcu();
        List<IEcuBl> globalConfiguredPredecessors = context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();
        for (IEcuBl globalConfiguredPredecessor : globalConfiguredPredecessors) {
            if (checkAddGlobalConfiguredPredecessor(ecuToPlanCandidate, globalConfiguredPredecessor,
                    ibEcuToStepsPlannerEcuMap)) {
                String diogenesName = stepsPlannerEcu.getDiogenesName();
                logger.warn("=> add for all ecus the global configured ecu as coding predecessor // add for ecu= "
                        + diogenesName);
                stepsPlannerEcu.addCodingPredecessor(ibEcuToStepsPlannerEcuMap.get(globalConfiguredPredecessor));
            }
        }
    }


    /**
     * @param ecuToPlanCandidate the given ecu which shall get the global configured predecessor
     * @param configuredPredecessorEcu the configured predecessor which may be used as predecessor
     * @param ibEcuToStepsPlannerEcuMap a map of all ecus which are already planned
     * @return true if adding of predecessor is allowed, false in all other cases
     * @throws ControlFlowException
     */
    private boolean checkAddGlobalConfiguredPredecessor(IEcuBl ecuToPlanCandidate, IEcuBl configuredPredecessorEcu,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) throws ControlFlowException {
        // The predecessor must already be planned and must not be the candidate itself (compared
        // by reference). Otherwise nothing is linked.
        if (ibEcuToStepsPlannerEcuMap.containsKey(configuredPredecessorEcu)
                && ecuToPlanCandidate != configuredPredecessorEcu) {
            if (checkAddPredecessorListIndexes(ecuToPlanCandidate, configuredPredecessorEcu)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkAddPredecessorListIndexes(IEcuBl ecuToPlanCandidate, IEcuBl configuredPredecessorEcu)
            throws ControlFlowException {
        List<IEcuBl> configuredStandardPredecessors = context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();

        // An ecu that is not itself a global predecessor gets every planned global predecessor.
        if (!configuredStandardPredecessors.contains(ecuToPlanCandidate)) {
            return true;
        }
        // A global predecessor gets only entries earlier in the list. For example, with [A, B, C],
        // C gets A and B, B gets A, and A gets none, so global predecessors never form a cycle.
        if (configuredStandardPredecessors.indexOf(ecuToPlanCandidate) > configuredStandardPredecessors.indexOf(
                configuredPredecessorEcu)) {
            return true;
        }
        return false;
    }


    /**
     * Adds the virtual vehicle master ecu as a predecessor for all involved CEBas-Ecus
     * to enforce that the vehicle master will be the first involved ecu which is programmed/flashed
     *
     * @param ecuToPlan the ecu which gets the vehicle master as predecessor
     */
    private void addVsmAsProgrammingPredecessorIfRequired(StepsPlannerEcu ecuToPlan,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) {
        Optional<IEcuBl> optVsm = getOptVsm();
        // Linked only when a VSM exists and is itself planned; otherwise nothing is added. The
        // relation methods call this only for non VSM ecus, so the VSM is never its own
        // predecessor.
        if (optVsm.isPresent() && ibEcuToStepsPlannerEcuMap.containsKey(optVsm.get())) {
            logger.info("The cebas vehicle master shall always be processed/planned as the very first programmed Ecu");
            String diogenesName = ecuToPlan.getDiogenesName();
            logger.info("=> add for all cebas ecus vsm (vehicle Master) 'virtual' as programming predecessor // add "
                    + "for ecu= "
                    + diogenesName);
            ecuToPlan.addFlashPredecessor(ibEcuToStepsPlannerEcuMap.get(optVsm.get()));
        }
    }


    private void addVsmAsCodingPredecessorIfRequired(StepsPlannerEcu ecuToPlan,
            Map<IEcuBl, StepsPlannerEcu> ibEcuToStepsPlannerEcuMap) {
        Optional<IEcuBl> optVsm = getOptVsm();
        // Same condition as for programming: the VSM must exist and be in the map.
        if (optVsm.isPresent() && ibEcuToStepsPlannerEcuMap.containsKey(optVsm.get())) {
            logger.info("The cebas vehicle master shall always be processed/planned as the very first coded Ecu");
            String diogenesName = ecuToPlan.getDiogenesName();
            logger.info("=> add for all cebas ecus vsm (vehicle Master) 'virtual' as coding predecessor // add for "
                    + "ecu= "
                    + diogenesName);
            ecuToPlan.addCodingPredecessor(ibEcuToStepsPlannerEcuMap.get(optVsm.get()));
        }
    }

    private Optional<IEcuBl> getOptVsm() {
        return context.getOptVsm();
    }

}
