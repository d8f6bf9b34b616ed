/*
 * Plans action steps per ECU and links the planned ECUs through programming and coding predecessor
 * relations, using the shared context and the base class map from each IEcuBl to its
 * StepsPlannerEcu. addSteps adds programming, coding, immobilizer, FBS4 and relearning steps as
 * the context allows, and records ECUs skipped for programming or coding back into the context.
 * calculateUseModularIS limits the authored wish for modular initial startup. For each ECU,
 * predecessors are added in a fixed order: first the master ECU, then the global predecessors in
 * ascending order, then the authored ones.
 */
package com.ixtatia.ib.main.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.types.IbActionType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class StepsPlannerEcuListBuilderStandard extends AbstractStepsPlannerEcuListBuilder {
	
	private static final IBProtocol logger = IBProtocol.getLogger(StepsPlannerEcuListBuilderStandard.class);
	
	public StepsPlannerEcuListBuilderStandard(StepsPlannerContext stepsPlannerContext) {	
		super(stepsPlannerContext);
	}
	
	/**
	 * Only programming and coding record a refusal in the context; immobilizer, FBS4 and
	 * relearning steps are simply not added when their check is false.
	 */
	@Override
	public void addSteps(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
		
		final IEcuBl ecu = stepsPlannerEcu.getEcu();
		final String diogenesName = context.getDiogenesName(ecu);
		
		logger.debug("Start add planning steps for ecu=" + diogenesName);
		
		if(context.shallFlashenBePlanned(ecu)) {	
			super.addStepWithPriority(stepsPlannerEcu, IbActionType.PROGRAMMING);
		} else {
			context.addEcuNotPlannedForProgramming(stepsPlannerEcu);
		}
		
		if(context.shallCodingBePlanned(ecu)) {
			super.addStepWithPriority(stepsPlannerEcu, IbActionType.CODING);
		} else {
			context.addEcuNotPlannedForCoding(stepsPlannerEcu);
		}
		if(context.shallImmobilizerBePlanned(ecu)) {
			super.addStepWithPriority(stepsPlannerEcu, IbActionType.IMMOBILIZER);
		}
		if(context.shallFbs4BePlanned(ecu)) {
			super.addStepWithPriority(stepsPlannerEcu, IbActionType.FBS4);
		}
		if(context.shallRelearningBePlanned(ecu)) {
			super.addStepWithPriority(stepsPlannerEcu, IbActionType.RELEARNING);
		}
		
		logger.info("Finished adding planned steps for ecu=" + diogenesName);
	}
	
	/**
	 * Starts from the authored flag and turns it off with a warning in four cases: the master ECU
	 * in initial startup, a shared hardware domain ECU, the VSM, or a global predecessor. The
	 * first case that matches decides which warning is logged. If the author did not ask for
	 * modular mode, the method returns false without any warning.
	 */
	@Override
	protected boolean calculateUseModularIS(IEcuBl ecu) throws ControlFlowException {
		
		boolean authorRequiresToUseModularIS = context.isAuthoredToUseModularIS(ecu);
		String diogenesName = context.getDiogenesName(ecu);
		
		if(authorRequiresToUseModularIS && context.isIntialStartupBusinessCase() && context.isMasterEcu(ecu)) {
			String message = getMessage("the exchanged master ecu=%s ,");
			logger.warn(String.format(message, diogenesName));
			return false;
		}
		
		if(authorRequiresToUseModularIS && context.isSharedHardwareDomain(ecu)) {
			String message = getMessage("the ecu=%s ,");
			logger.warn("The ecu is member of a shared hardware domain ecu");
			logger.warn(String.format(message, diogenesName));
			return false;
		}
		
		if(authorRequiresToUseModularIS && context.isVsm(ecu)) {
			String message = getMessage("the vehicle master ecu=%s ,");
			logger.warn(String.format(message, diogenesName));
			return false;
		}
		
		if(authorRequiresToUseModularIS && context.isGlobalPredecessor(ecu)) {
			String message = getMessage("for (ecu => configured as global predecessor) ecu=%s,");
			logger.warn(String.format(message, diogenesName));
			return false;
		}
		
		return authorRequiresToUseModularIS;
	}

	@Override
	protected void addProgrammingPredecessorRelations(List<StepsPlannerEcu> stepsPlannerEcus) throws ControlFlowException {
		
		for(final StepsPlannerEcu stepsPlannerEcu : stepsPlannerEcus) {
			addProgrammingPredecessors(stepsPlannerEcu);
		}
	}

	@Override
	protected void addCodingPredecessorRelations(List<StepsPlannerEcu> stepsPlannerEcus) throws ControlFlowException {
		
		for(final StepsPlannerEcu stepsPlannerEcu : stepsPlannerEcus) {
			addCodingPredecessors(stepsPlannerEcu);
		}
	}
	
	/**
	 * The master ECU goes in first so that it stays the very first flashed ECU. The authored step
	 * then skips ECUs that an earlier step already added as flash predecessors, so an ECU is not
	 * listed twice.
	 */
	private void addProgrammingPredecessors(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
		
		// first process the master ecu as always the first flashed ecu
		addMasterEcuAsVirtualProgrammingPredecessorIfRequired(stepsPlannerEcu);
		addGlobalConfiguredProgrammingAsPredecessorsIfRequired(stepsPlannerEcu);		
		if(shallUsePredecessors(stepsPlannerEcu)){
			addAuthoredProgrammingAndNonStaticPredecessors(stepsPlannerEcu);
		}	
	}
	
	/**
	 * Same order as for programming. Duplicates are checked with containsCodingPredecessorFor.
	 */
	private void addCodingPredecessors(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
		addMasterEcuAsCodingPredecessorIfRequired(stepsPlannerEcu);
		addGlobalConfiguredAsCodingPredecessorsIfRequired(stepsPlannerEcu);
		if(shallUsePredecessors(stepsPlannerEcu)) {
			addAuthoredCodingPredecessors(stepsPlannerEcu);
		}
	}
	
	/**
	 * Applies only in initial startup, for ECUs other than the master, and only when the master
	 * has an entry in the map, so the lookup below finds one.
	 */
	private void addMasterEcuAsVirtualProgrammingPredecessorIfRequired(StepsPlannerEcu stepsPlannerEcu) {
		if(shallAddMasterEcuAsVirtualPredecessor(stepsPlannerEcu)) {
			final IEcuBl masterEcu = context.getMasterEcu();					
			logger.info("The (exhanged) master ecu shall always be processed/planned as the very first programmed Ecu");
			String diogenesName = stepsPlannerEcu.getDiogenesName();
			logger.info("=> add for all ecus the exchanged master ecu 'virtual' as programming predecessor // add for ecu= " +diogenesName);
			stepsPlannerEcu.addFlashPredecessor(ibEcuToStepsPlannerEcuMap.get(masterEcu));
		}
	}
	
	private void addMasterEcuAsCodingPredecessorIfRequired(StepsPlannerEcu stepsPlannerEcu) {
		if(shallAddMasterEcuAsVirtualPredecessor(stepsPlannerEcu)) {
			final IEcuBl masterEcu = context.getMasterEcu();
			logger.info("The (exchanged) master ecu shall always be processed/planned as the very first coded Ecu");
			String diogenesName = stepsPlannerEcu.getDiogenesName();
			logger.info("=> add for all ecus the exchanged master ecu 'virtual' as coding predecessor // add for ecu= " +diogenesName);
			stepsPlannerEcu.addCodingPredecessor(ibEcuToStepsPlannerEcuMap.get(masterEcu));
		}
	}
	
	/**
	 * Goes through the global list in ascending order. Each entry that passes the check is added
	 * without a duplicate test, because this runs before the authored predecessors.
	 */
	private void addGlobalConfiguredProgrammingAsPredecessorsIfRequired(StepsPlannerEcu stepsPlannerEcu) {
	
		final IEcuBl ecuToPlanCandidate = stepsPlannerEcu.getEcu();
		final List<IEcuBl> globalConfiguredPredecessors = context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();	
		for(IEcuBl globalConfiguredPredecessor : globalConfiguredPredecessors) {
			if(checkAddGlobalConfiguredPredecessor(ecuToPlanCandidate, globalConfiguredPredecessor)) {
				String diogenesName = stepsPlannerEcu.getDiogenesName();
				logger.warn("=> add for all ecus the global configured ecu as programming predecessor // add for ecu= " +diogenesName);
				stepsPlannerEcu.addFlashPredecessor(ibEcuToStepsPlannerEcuMap.get(globalConfiguredPredecessor));
			}
		}
	}
	
	private void addGlobalConfiguredAsCodingPredecessorsIfRequired(StepsPlannerEcu stepsPlannerEcu) {
		
		final IEcuBl ecuToPlanCandidate = stepsPlannerEcu.getEcu();
		for(final IEcuBl globalConfiguredPredecessor : context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus()) {
			if(checkAddGlobalConfiguredPredecessor(ecuToPlanCandidate, globalConfiguredPredecessor)) {
				String diogenesName = stepsPlannerEcu.getDiogenesName();
				logger.warn("=> add for all ecus the global configured ecu as coding predecessor // add for ecu= " +diogenesName);
				stepsPlannerEcu.addCodingPredecessor(ibEcuToStepsPlannerEcuMap.get(globalConfiguredPredecessor));
			}
		}
	}
	
	/**
	 * Adds nothing at all when shallAddMasterEcuAuthoredNonStaticPredecessors refuses, which
	 * happens only in initial startup.
	 */
	private void addAuthoredProgrammingAndNonStaticPredecessors(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
		
		if(shallAddMasterEcuAuthoredNonStaticPredecessors(stepsPlannerEcu)) {

			// get all authored not static flash predecessors
			List<IEcuBl> allAuthoredProgrammingAndNonStaticPredecessorEcus = context.getAuthoredProgrammingAndNonStaticPredecessorsForIbInScopeEcus(stepsPlannerEcu.getEcu());
			for(final IEcuBl authoredPredecessorEcu : allAuthoredProgrammingAndNonStaticPredecessorEcus) {
				if(!stepsPlannerEcu.containsFlashPredecessorEcu(authoredPredecessorEcu)) {
					StepsPlannerEcu stepsEcu = ibEcuToStepsPlannerEcuMap.get(authoredPredecessorEcu);
					stepsPlannerEcu.addFlashPredecessor(stepsEcu);
				} else {
					logger.debug(String.format("don't add - ECU %s is still added as predecessor before ",
							stepsPlannerEcu.getDiogenesName()));
				}
			}
		}  else {
			logger.warn(String.format("ignore all authored not static flash predecessors for masterEcu for initialStartup usecase ", 
					stepsPlannerEcu.getDiogenesName()));
		}
	}
	
	/**
	 * Mirrors the programming variant for authored coding predecessors, with its own duplicate
	 * test.
	 */
	private void addAuthoredCodingPredecessors(StepsPlannerEcu stepsPlannerEcu) throws ControlFlowException {
		
		if(shallAddMasterEcuAuthoredNonStaticPredecessors(stepsPlannerEcu)){
			
			// get all authored predecessor EcuBls
			List<IEcuBl> allPredecessorEcus = context.getAuthoredCodingPredecessorEcus(stepsPlannerEcu.getEcu());
			
			for(final IEcuBl predecessorEcu : allPredecessorEcus) {
				
				if (!stepsPlannerEcu.containsCodingPredecessorFor(predecessorEcu)) {
				
					StepsPlannerEcu stepsEcu = ibEcuToStepsPlannerEcuMap.get(predecessorEcu);
					stepsPlannerEcu.addCodingPredecessor(stepsEcu);
				} else {
					logger.debug(String.format("don't add - ECU %s is still added as predecessor before ", 
							stepsPlannerEcu.getDiogenesName()));
				}
			}
		} else {
			logger.warn(String.format("ignore all authored not static coding predecessors for masterEcu for initialStartup usecase ", 
					stepsPlannerEcu.getDiogenesName()));
		}
	}
	
	/**
	 * ECUs are compared by reference, so the same instance is never made its own predecessor. The
	 * predecessor must also be in the map, meaning it is in scope.
	 */
	private boolean checkAddGlobalConfiguredPredecessor(IEcuBl ecuToPlanCandidate, IEcuBl configuredPredecessorEcu) {

		// global predecessor is configured for ibScope?
		return (ibEcuToStepsPlannerEcuMap.containsKey(configuredPredecessorEcu) &&      
				(ecuToPlanCandidate != configuredPredecessorEcu && 		   // the step to plan isn't same as predecessor and				
				checkAddPredecessorListIndexes(ecuToPlanCandidate, configuredPredecessorEcu))); // the ecu to plan isn't positioned before the predecessor ecu 
	}
	
	/**
	 * Example with the global list [A, B, C]. For candidate C and predecessor A, the indexes are 2
	 * > 0, so A is added. For candidate A and predecessor C, 0 > 2 is false, so C is not added. A
	 * candidate D that is not in the list accepts every entry. As a result, two global
	 * predecessors are never made predecessors of each other.
	 */
	private boolean checkAddPredecessorListIndexes(IEcuBl ecuToPlanCandidate, IEcuBl configuredPredecessorEcu) {
		
		List<IEcuBl> configuredStandardPredecessors = context.getGlobalPredecessorsAscendingOrderForIbInScopeEcus();	
		if(!configuredStandardPredecessors.contains(ecuToPlanCandidate)) {
			return true;
		} else {
			if (configuredStandardPredecessors.indexOf(ecuToPlanCandidate) > configuredStandardPredecessors.indexOf(configuredPredecessorEcu)) {
				return true;
			}			
		}		
		return false;
	}
	
	/**
	 * The answer is false only in initial startup for an ECU in the master ECU's shared hardware
	 * domain. Those ECUs then get only the master and global predecessors, with no authored ones.
	 */
	private boolean shallUsePredecessors(StepsPlannerEcu stepsPlannerEcu) {
		
		final IEcuBl ecu = stepsPlannerEcu.getEcu();
		
		// for intial startup usecase for shared hardware domain ecus don't use authored predecessor relations
		final boolean disablePredessecorForSharedDomainEcu = context.isIntialStartupBusinessCase() && context.isMemberOfMasterEcuSharedHWDomain(ecu);
		
		return !(disablePredessecorForSharedDomainEcu);
	}

	/**
	 * Builds a format string, and the caller fills its %s with the Diogenes name. The given text
	 * goes between the fixed lead-in and the fallback note.
	 */
	private String getMessage(String message) {
		final String warnInfo1 = "The author required to use modular initial startup mode for";
		final String warnInfo2 = "but it's not possible, in this case the non modular mode 'Durchstich' has to be used";
		return warnInfo1 + " " + message + warnInfo2; 
	}
	
	/**
	 * Outside initial startup the result is always true. In initial startup it is false for the
	 * master ECU itself, and false for every ECU when the master is not in the map.
	 */
	private boolean shallAddMasterEcuAuthoredNonStaticPredecessors(StepsPlannerEcu stepsPlannerEcu) {
		
		// in the initial startup use case no authored predecessors are added for the master ecu
		// or when the master ecu isn't planned
		boolean add = true;

		if (context.isIntialStartupBusinessCase()) {
			if (!context.isIntialStartupBusinessCase() || (isMasterEcu(stepsPlannerEcu) || !ibEcuToStepsPlannerEcuMap.containsKey(context.getMasterEcu()))) {		
				add = false;
			}	
		}
		
		return add;
	}
	
	/**
	 * Outside initial startup the master is never added as a predecessor.
	 */
	private boolean shallAddMasterEcuAsVirtualPredecessor(StepsPlannerEcu stepsPlannerEcu) {
		
		final boolean intialStartupBusinesCase = context.isIntialStartupBusinessCase();
		if (intialStartupBusinesCase) {
			return (!isMasterEcu(stepsPlannerEcu) && ibEcuToStepsPlannerEcuMap.containsKey(context.getMasterEcu()));
		}
		return false;
	}

	/**
	 * The master ECU is found by comparing Diogenes names, not by object reference.
	 */
	private boolean isMasterEcu(StepsPlannerEcu stepsPlannerEcu) {
		return (stepsPlannerEcu.getDiogenesName().equals(context.getDiogenesName(context.getMasterEcu())));
	}
}
