/*
 * Tracks the action steps of a run and answers which ECUs are planned, processed, disabled or
 * interrupted for each action type. The planned steps, the processed steps and the disabled ECUs
 * all live in the shared context, so every query reads the context's state at the time of the
 * call. setIbResult records a step as processed and, on error, runs a sweep that flags every
 * planned step not yet PASSED (or, for containers, each child) that names one of the step's ECUs.
 * Most ECU queries merge directly planned steps with the child steps inside VUM containers, so an
 * ECU reached only through a VUM step is still counted. Result summaries are handed to a
 * calculator that the context builds afresh on each call, with this manager passed in.
 */
package com.ixtatia.ib.common.manager;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.EcuCodableChecker.CodingType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.IbResultCalculator;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionStep;
import com.ixtatia.ib.main.types.IbActionStepContainer;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbCodingActionStep;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.main.types.IbVumActionStep;
import com.ixtatia.ib.main.types.VumIbActionStepContainer;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IbActionStepsManager {
	private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsManager.class);

	/**
	 * Holds all planned, processed and disabled state; the only state this class keeps itself is
	 * currentActionStep.
	 */
	private final IbActionStepsManagerContext actionStepsManagerContext;

	/**
	 * Only read and written through its accessors; getCurrentEcus does not use it and looks for a
	 * RUNNING planned step instead.
	 */
	private IIbActionStep currentActionStep;

	public IbActionStepsManager(IbActionStepsManagerContext actionStepsManagerContext) {
		this.actionStepsManagerContext = actionStepsManagerContext;
	}

	/**
	 * Sets Result for a {@link IIbActionStep}
	 * 
	 * @param actionStep
	 * @param result
	 * 
	 */
	public void setIbResult(IIbActionStep actionStep, ModuleResultType result) {
		// The step is recorded as processed before its result is checked, so failed steps also
		// count in getProcessedEcus and the other processed-step queries.
		actionStepsManagerContext.addProcessedActionStep(actionStep);

		logger.debug("module Result of Sequence/currentActionStep: " + result.getId());

		if (result.isError()) {

			// An INTERRUPTED step keeps its status, and its ECUs are not disabled again. Otherwise
			// the sweep runs first: if this step is among the planned ones and not PASSED, the
			// sweep marks it DISABLED, and the next line then overwrites that with FAILED.
			if (actionStep.getIbExecutionStatus() != IbExecutionStatus.INTERRUPTED) {
				removeFromScheduleFurtherEcuSteps(IbExecutionStatus.DISABLED, actionStep.getEcus());
				actionStep.setExecutionState(IbExecutionStatus.FAILED);
			}
		} else {
			actionStep.setExecutionState(IbExecutionStatus.SUCCESS);

		}

		// Set after the sweep, so the step ends up with the real result type instead of the
		// generic FAILED result the sweep may have given it.
		ModuleResult ibResult = new ModuleResult(result);
		actionStep.setActionResult(ibResult);
	}

	/**
	 * Gets {@link List<IEcuBl>} of ecus which are enabled in the IB scope except.
	 * disabledEcus.
	 * 
	 * @return
	 */
	public List<IEcuBl> getAllEnabledIbScopeEcusExcludedDisabled() {
		// Copies the context's list, so the removeAll below never changes the context. removeAll
		// matches by equals.
		List<IEcuBl> allEcusExcludedDisabled = Lists.newArrayList(actionStepsManagerContext.getEnabledIbScopeEcus());
		allEcusExcludedDisabled.removeAll(actionStepsManagerContext.getAllDisabledEcus());

		return allEcusExcludedDisabled;
	}

	/**
	 * Gets an {@link ModuleResult} for a specified {@link IEcuBl} and
	 * {@link IbActionType}.
	 * 
	 * @param ecu
	 * @param type
	 * @return
	 */
	public ModuleResult getIbActionStepResultFor(IEcuBl ecu, IbActionType type) {
		// Precondition: a matching direct or VUM child step must exist, because getIbActionStepFor
		// returns null when none is found.
		return getIbActionStepFor(ecu, type).getActionResult();
	}

	/**
	 * Gets an {@link Optional} of an {@link IIbActionStep} for a specified
	 * {@link IEcuBl} and {@link IbActionType}.
	 * 
	 * @param ecu
	 * @param type
	 * @return
	 */
	public Optional<IIbActionStep> getProcessedIbActionStepForResultFor(IEcuBl ecu, IbActionType type) {
		// Searches processed steps only and does not look inside VUM containers. A null type
		// matches any step. When several steps match, the one returned depends on the iteration
		// order of the context's set.
		Optional<IIbActionStep> ibActionStep = getAllProcessedIbActionSteps().stream()
				.filter(a -> matchesActionType(type, a)).filter(a -> a.getEcus().contains(ecu)).findFirst();

		return ibActionStep;
	}

	/**
	 * Gets all {@link List<IEcuBl>} which were processed
	 * 
	 * @return
	 */
	public List<IEcuBl> getProcessedEcus() {
		// A null action type acts as a wildcard in matchesActionType, so processed steps of every
		// type are included.
		List<IEcuBl> processedEcus = getProcessedEcusFor(null);

		return processedEcus;
	}

	/**
	 * Gets all {@link List<IEcuBl>} which are enabled and were not processed.
	 * 
	 * @return
	 */
	public List<IEcuBl> getEnabledNotProcessedEcus() {// enabled not processed
		// The list is a fresh copy from getAllEnabledIbScopeEcusExcludedDisabled, so removing
		// processed ECUs from it leaves no shared state changed.
		List<IEcuBl> allEnabledIbScopeEcusExcludedDisabled = getAllEnabledIbScopeEcusExcludedDisabled();
		List<IEcuBl> enabledNotProcessedEcus = allEnabledIbScopeEcusExcludedDisabled;
		enabledNotProcessedEcus.removeAll(getProcessedEcus());
		return enabledNotProcessedEcus;
	}

	/**
	 * Gets all {@link List<IEcuBl>} which were processed for
	 * {@link IbActionType} .
	 * 
	 * @param actionType
	 * @return
	 */
	public List<IEcuBl> getProcessedEcusFor(IbActionType actionType) {
		// A set merges duplicates. For example, an ECU that appears both in a processed
		// PROGRAMMING step and in a VUM child step is returned once.
		Set<IEcuBl> retSet = Sets.newHashSet();
		Set<IIbActionStep> allProcessedIbActionSteps = getAllProcessedIbActionSteps();
		Set<IEcuBl> ecus = allProcessedIbActionSteps.stream().filter(a -> matchesActionType(actionType, a))
				.map(IIbActionStep::getEcus).flatMap(Collection::stream).collect(Collectors.toSet());
		retSet.addAll(ecus);

		// The guard checks planned steps for VUM, but the VUM children are then taken from
		// processed steps. With a null type, every child of each processed VUM step is added.
		if (hasPlannedVumEcus()) {
			retSet.addAll(filterVumEcusFor(allProcessedIbActionSteps, actionType));
		}
		return Lists.newArrayList(retSet);
	}

	/**
	 * Gets all {@link List<IEcuBl>} which have are planned for Programming.
	 * 
	 * @return
	 */
	public List<IEcuBl> getPlannedProgrammingEcus() {
		return getPlannedEcusFor(IbActionType.PROGRAMMING);
	}

	/**
	 * Gets all {@link List<IEcuBl>} which have are planned for FBS4.
	 * 
	 * @return
	 */
	public List<IEcuBl> getPlannedFbs4Ecus() {
		return getPlannedEcusFor(IbActionType.FBS4);
	}

	/**
	 * Gets all {@link List<IEcuBl>} which are planned for Immo.
	 * 
	 * @return
	 */
	public List<IEcuBl> getPlannedImmobilizerEcus() {
		return getPlannedEcusFor(IbActionType.IMMOBILIZER);

	}

	/**
	 * Gets all {@link List<IEcuBl>} which have are planned for the coding type.
	 * 
	 * @param codingType
	 * @return
	 */
	public List<IEcuBl> getPlannedCodingEcus(CodingType codingType) {
		// Combines direct CODING steps that support the coding type with CODING children of
		// planned VUM steps, then removes duplicates through the set.
		Set<IEcuBl> retSet = Sets.newHashSet();
		Set<IIbActionStep> allPlannedIbActionSteps = getAllPlannedIbActionSteps();

		List<IEcuBl> ecus = filterCodingEcus(allPlannedIbActionSteps, codingType);
		retSet.addAll(ecus);

		if (hasPlannedVumEcus()) {
			retSet.addAll(filterCodingVumEcusFor(allPlannedIbActionSteps, codingType));
		}

		return Lists.newArrayList(retSet);
	}

	public List<IEcuBl> getPlannedVumEcus() {
		return getPlannedEcusFor(IbActionType.VUM);
	}

	/**
	 * Disables all further sequence actions for the {@link IEcuBl}s of a specified
	 * {@link IIbActionStep} and adds them to the disabled ecus.
	 * 
	 * @param ibActionStep
	 */
	public void processDisableFurtherEcuActionsFor(IIbActionStep ibActionStep) {
		// Unlike the two-argument overload, this one leaves the given step's result to the sweep
		// and disables exactly that step's own ECUs.
		removeFromScheduleFurtherEcuSteps(IbExecutionStatus.DISABLED, ibActionStep.getEcus());
	}

	public void processDisableFurtherEcuActionsFor(IIbActionStep ibActionStep, List<IEcuBl> ecusToDisable) {
		// The step is marked FAILED whether or not it is planned, and the ECUs that get disabled
		// are the given list, which need not match the step's ECUs.
		ibActionStep.setActionResult(new ModuleResult(ModuleResultType.FAILED));

		removeFromScheduleFurtherEcuSteps(IbExecutionStatus.DISABLED, ecusToDisable);
	}

	/**
	 * @return true if any {@link IIbActionStep} planned of
	 *         {@link IbActionType#PROGRAMMING}
	 */
	public boolean hasPlannedProgrammingSequences() {
		return hasSequence(IbActionType.PROGRAMMING);
	}

	/**
	 * @return true if any {@link IIbActionStep} is planned
	 */
	public boolean hasSequences() {
		// Counts planned steps only. A VUM container counts as one step whatever its children.
		Set<IIbActionStep> allPlannedIbActionSteps = getAllPlannedIbActionSteps();
		return !allPlannedIbActionSteps.isEmpty();
	}

	/**
	 * @return a {@link Set} of all planned {@link IIbActionStep}s.
	 */
	public Set<IIbActionStep> getAllPlannedIbActions() {
		Set<IIbActionStep> allPlannedIbActionSteps = getAllPlannedIbActionSteps();
		return allPlannedIbActionSteps;
	}

	/**
	 * @return an {@link Optional} of {@link IbResult} for
	 *         {@link IbActionType#PROGRAMMING}of all ecus.
	 * 
	 */
	public Optional<IbResult> calculateCommonResultForProgramming() {
		// A new calculator is created on every call, so nothing is cached between calls and each
		// result reflects the context's current state.
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		Optional<IbResult> calculateCommonResultForProgramming = resultCalculator
				.calculateCommonResultForProgramming(actionStepsManagerContext.getFlashwareUpdateServiceClient());
		return calculateCommonResultForProgramming;
	}

	/**
	 * @return an {@link Optional} of the SCN {@link IbResult} of all ecus.
	 */
	public Optional<IbResult> calculateCommonResultForScn() throws ControlFlowException {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		Optional<IbResult> calculateCommonResultForSCN = resultCalculator.calculateCommonResultForScn();
		return calculateCommonResultForSCN;
	}

	/**
	 * @return an {@link FBS4ResultType} for {@link IbActionType#FBS4} of all ecus.
	 */
	public FBS4ResultType calculateCommonResultForFbs4() {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		FBS4ResultType calculateCommonResultForFBS4 = resultCalculator.calculateCommonResultForFbs4();
		return calculateCommonResultForFBS4;
	}

	/**
	 * @return an {@link Optional} of {@link IbResult} for
	 *         {@link IbActionType#IMMOBILIZER}of all ecus.
	 */
	public Optional<IbResult> calculateCommonResultForImmobilizer() throws ControlFlowException {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		Optional<IbResult> calculateCommonResultForImmobilizer = resultCalculator.calculateCommonResultForImmobilizer();
		return calculateCommonResultForImmobilizer;
	}

	/**
	 * @return an {@link Optional} of {@link IbResult} for
	 *         {@link IbActionType#PROGRAMMING}for an {@link IEcuBl}.
	 */
	public Optional<IbResult> getProgammingResultFor(IEcuBl ecu) {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		Optional<IbResult> programmingResult = resultCalculator.getProgammingResultFor(ecu);
		return programmingResult;
	}

	/**
	 * @return an {@link Optional} of the SCN {@link IbResult} for an
	 *         {@link IEcuBl}.
	 * @throws ControlFlowException
	 */
	public Optional<IbResult> getScnResultFor(IEcuBl ecu) throws ControlFlowException {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		Optional<IbResult> scnResult = resultCalculator.getScnResultFor(ecu);
		return scnResult;
	}

	/**
	 * @return the {@link ManualCodingResultType} for an {@link IEcuBl}.
	 */
	public ManualCodingResultType getManualCodingResultForEcu(IEcuBl ecu) {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		ManualCodingResultType manualCodingResult = resultCalculator.getManualCodingResultForEcu(ecu);
		return manualCodingResult;
	}

	/**
	 * @return an {@link FBS4ResultType} for {@link IbActionType#FBS4} for an
	 *         {@link IEcuBl}.
	 */
	public FBS4ResultType getFbs4ResultFor(IEcuBl ecu) {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		return resultCalculator.getFbs4ResultFor(ecu);
	}

	/**
	 * @return an {@link Optional} of {@link IbResult} for
	 *         {@link IbActionType#IMMOBILIZER} for an {@link IEcuBl}.
	 */
	public Optional<IbResult> getImmobilizerResultForEcu(IEcuBl ecu) throws ControlFlowException {
		IbResultCalculator resultCalculator = actionStepsManagerContext.createIbResultCalculator(this);
		Optional<IbResult> imoResultForEcu = resultCalculator.getImmobilizerResultForEcu(ecu);
		return imoResultForEcu;
	}

	/**
	 * @return true if the {@link IEcuBl} is planned for the specified
	 *         {@link IbActionType}.
	 */
	public boolean plannedFor(IbActionType actionType, IEcuBl ecu) {
		// Direct steps match the ECU by reference (==) through anyEcuMatch. The VUM fallback uses
		// contains, which matches by equals.
		Set<IIbActionStep> allPlannedIbActionSteps = getAllPlannedIbActionSteps();
		// planned for iB
		boolean planedForIB = allPlannedIbActionSteps.stream()
				.anyMatch(a -> anyEcuMatch(a.getEcus(), ecu) && isActionType(a, actionType));
		if (planedForIB) {
			return true;
		}
		// planned for VUM IB
		return plannedForVum(actionType, ecu);
	}

	/**
	 * @return true if the {@link CodingType} was processed for the specified
	 *         {@link IEcuBl}.
	 */
	public boolean wasCodingProcessedFor(IEcuBl ecu, CodingType codingType) {
		// Uses the same union as getPlannedCodingEcus but over processed steps. The VUM guard
		// still checks planned steps.
		Set<IEcuBl> retSet = Sets.newHashSet();
		Set<IIbActionStep> allProcessedIbActionSteps = getAllProcessedIbActionSteps();
		List<IEcuBl> ecus = filterCodingEcus(allProcessedIbActionSteps, codingType);
		retSet.addAll(ecus);

		if (hasPlannedVumEcus()) {
			retSet.addAll(filterCodingVumEcusFor(allProcessedIbActionSteps, codingType));
		}

		return retSet.contains(ecu);
	}

	/**
	 * @return true if the {@link IbActionType#PROGRAMMING} was processed for the
	 *         specified {@link IEcuBl}.
	 */
	public boolean wasProgrammingProcessedFor(IEcuBl ecu) {
		// Includes children of processed VUM steps, because getProcessedEcusFor merges them in
		// whenever any planned step is VUM.
		List<IEcuBl> processedProgrammingEcus = getProcessedEcusFor(IbActionType.PROGRAMMING);
		boolean wasProcessed = processedProgrammingEcus.contains(ecu);
		return wasProcessed;
	}

	/**
	 * @return {@link IEcuDataCommon} for the planned {@link IEcuBl}.
	 */
	public IEcuDataCommon getEcuDataCommon(IEcuBl ecu) {
		IEcuDataHandlerCommon ecuDataHandlerCommon = getEcuDataHandlerCommon(ecu);
		IEcuDataCommon ecuDataCommon = ecuDataHandlerCommon.getEcuDataCommon();

		return ecuDataCommon;
	}

	/**
	 * Stores the steps of the given {@link IbActionSteps} as the planned steps.
	 * 
	 * @param allPlannedIbActions
	 */
	public void setAllPlannedIbActions(IbActionSteps allPlannedIbActions) {
		// Replaces the context's planned set with the steps of the given container. Every later
		// query reads from that set.
		Set<IIbActionStep> plannedActionSteps = allPlannedIbActions.getSteps();
		actionStepsManagerContext.setAllPlannedIbActionSteps(plannedActionSteps);
	}

	/**
	 * Gets the Diogenes names of all planned ecus.
	 * 
	 * @return
	 */
	public List<String> getAllPlannedDiogenesNames() {
		Set<IEcuBl> allPlannedEcus = getAllPlannedEcus();
		// Yields one name for each distinct ECU in the order the set iterates. Distinct ECUs with
		// the same name give repeated entries, because the list is not deduplicated.
		List<String> plannedDiogenesNames = allPlannedEcus.stream()
				.map(ecu -> actionStepsManagerContext.getDiogenesName(ecu)).collect(Collectors.toList());
		return plannedDiogenesNames;
	}

	/**
	 * Gets the VP result for an {@link IEcuBl}
	 * 
	 * @param ecu
	 * @return true if we have an error
	 */
	public boolean hasProgRelevantEcuVpError(IEcuBl ecu) {
		boolean isVpErrorForEcu = actionStepsManagerContext.hasSwUpdateDataFromBackendErrorFor(ecu);

		// The VP result is fetched only to build the log message; the return value depends only on
		// the backend-error check.
		if (isVpErrorForEcu) {
			String message = "VpError Logging ecu=" + actionStepsManagerContext.getDiogenesName(ecu) + " vpResult="
					+ actionStepsManagerContext.getVpResultFor(ecu) + " vpResultIsError=" + isVpErrorForEcu;
			logger.error(message);
		}

		return isVpErrorForEcu;
	}

	/**
	 * @return true if the specified {@link IIbActionStep} is the last for the
	 *         specified ecu
	 */
	public boolean isLastActionStepForNonModularEcu(IIbActionStep ibActionStep) {
		// Modular-IS steps and containers are never counted as the last step.
		if (ibActionStep.isUseModularIS() || ibActionStep.isContainer()) {
			return false;
		} else {
			// The step's first ECU is the key; the step must have at least one ECU or get(0)
			// throws.
			IEcuBl actionStepEcu = ibActionStep.getEcus().get(0);
			// Keeps only planned steps that have at most one ECU and whose ECU has the same
			// Diogenes name as the key. The reduce keeps the last match in stream order. For
			// example, with matching steps A, B and C in that order, only C returns true. The
			// order follows the context's set. A step with no ECUs would make get(0) throw.
			Optional<IIbActionStep> lastActionStepForEcu = getAllPlannedIbActionSteps().stream()
					.filter(current -> {
						if (current.getEcus().size() > 1) {
							return false;
						} else {
							IEcuBl ecu = current.getEcus().get(0);
							// Compares by Diogenes name, not by ECU identity; the name of the
							// filtered step's ECU must be non-null because equals is called on it.
							return actionStepsManagerContext.getDiogenesName( ecu).equals(actionStepsManagerContext.getDiogenesName( actionStepEcu));
						}
					}).reduce((first, second) -> second);
			// No matching step at all gives false.
			return lastActionStepForEcu.map(x -> x.equals(ibActionStep)).orElse(false);
		}
	}

	/**
	 * Returns the ecus of the {@link IIbActionStep} which are not usable.
	 * 
	 * @throws ControlFlowException
	 */
	public List<IEcuBl> calculateUnreachableEcus(IIbActionStep actionStep) throws ControlFlowException {
		// ECUs are checked in the step's order. A ControlFlowException from ensureEcuUsable
		// propagates, and the ECUs collected so far are discarded.
		List<IEcuBl> unreachableEcus = Lists.newArrayList();

		for (IEcuBl ecu : actionStep.getEcus()) {
			if (!actionStepsManagerContext.ensureEcuUsable(ecu)) {
				unreachableEcus.add(ecu);
			}
		}

		return unreachableEcus;
	}

	public Optional<IbActionStep> getProgrammingActionStepFor(IEcuBl ecu, IbActionStepContainer c) {
		// Returns the first child of the container that is not successful and contains the ECU.
		// Each child must already have a non-null result. If the ECU has no such child, the result
		// is empty.
		Optional<IbActionStep> findFirst = c.getIbActionSteps().stream()
				.filter(a -> !a.getActionResult().isSuccess() && a.getEcus().contains(ecu)).findFirst();

		return findFirst;
	}

	/**
	 * Finds the failed {@link IbActionStep} of an {@link IbActionStepContainer}.
	 * 
	 * @param actionStep
	 * @param result
	 * @return
	 */
	public List<IbActionStep> getFailedActionSteps(IIbActionStep actionStep, ModuleResultContainer result) {
		// Delegates with the not-OK filter, so children are picked by the ECUs the result
		// container reports as failed.
		List<IbActionStep> failedActions = getResultActionSteps(actionStep, result, false);
		return failedActions;
	}

	/**
	 * Finds the failed {@link IbActionStep}s of a {@link VumIbActionStepContainer}.
	 * 
	 * @param actionStep
	 * @return
	 */
	public List<IbActionStep> getFailedVumActionSteps(IIbActionStep actionStep) {
		// A step that is not a VUM container gives an empty, modifiable list and a warning.
		if (!(actionStep instanceof VumIbActionStepContainer)) {
			logger.warn("Actionstep is no VumActionStep " + actionStep.getActionType().name());
			return Lists.newArrayList();
		}

		VumIbActionStepContainer c = (VumIbActionStepContainer) actionStep;
		// Stream.toList returns an unmodifiable list, unlike the empty-list branch above.
		return c.getIbActionSteps().stream().filter(a -> !a.getActionResult().isSuccess()).toList();

	}

	/**
	 * Finds the succeeded {@link IbActionStep} of an {@link IbActionStepContainer}.
	 * 
	 * @param actionStep
	 * @param result
	 * @return
	 */
	public List<IbActionStep> getSucceededActionSteps(IIbActionStep actionStep, ModuleResultContainer result) {
		// Delegates with the OK filter and returns the children whose first ECU the result
		// container reports as succeeded.
		List<IbActionStep> failedActions = getResultActionSteps(actionStep, result, true);
		return failedActions;
	}

	public List<IbActionStep> getActionSteps(IIbActionStep actionStep, IbExecutionStatus filterExeStatus) {
		// A container is filtered child by child on the exact status. Any other step is cast to
		// IbActionStep and returned alone if its status matches, or as an empty list otherwise.
		if (actionStep.isContainer()) {
			IbActionStepContainer container = (IbActionStepContainer) actionStep;
			Stream<IbActionStep> steps = container.getIbActionSteps().stream()
					.filter(a -> a.getIbExecutionStatus() == filterExeStatus);
			return steps.collect(Collectors.toList());
		}
		IbActionStep ibActionStep = (IbActionStep) actionStep;
		boolean test = ibActionStep.getIbExecutionStatus() == filterExeStatus;

		return test ? Lists.newArrayList(ibActionStep) : Lists.newArrayList();

	}

	public IEcuDataHandler getEcuDataHandler(IEcuBl ecu) {
		IEcuDataHandler ecuDataHandler = actionStepsManagerContext.getEcuDataHandler(ecu);
		return ecuDataHandler;
	}

	public boolean isImmobilizerSuccessful(IEcuBl ecu) throws ControlFlowException {
		return actionStepsManagerContext.isImmobilizerSuccessful(ecu);
	}

	public boolean isInterrupted(IEcuBl ecu) {
		// Looks only at the status of directly planned steps; children inside VUM containers are
		// not inspected.
		Set<IEcuBl> ecus = getInterruptedEcus();
		return ecus.contains(ecu);
	}

	public boolean isAnyEcuInterrupted() {
		// True as soon as one planned step is INTERRUPTED.
		if (getInterruptedEcus().size() > 0) {
			return true;
		}
		return false;
	}

	public IIbActionStep getCurrentActionStep() {
		return currentActionStep;
	}

	public void setCurrentActionStep(IIbActionStep currentActionStep) {
		this.currentActionStep = currentActionStep;
	}

	List<IEcuBl> getCurrentEcus() {
		Set<IIbActionStep> allPlannedIbActions = getAllPlannedIbActions();

		// Takes the first RUNNING planned step in set order. When none is running, a new empty
		// list is returned.
		Optional<IIbActionStep> findFirst = allPlannedIbActions.stream()
				.filter(a -> a.getIbExecutionStatus() == IbExecutionStatus.RUNNING).findFirst();

		if (findFirst.isPresent()) {
			return findFirst.get().getEcus();
		}

		return Lists.newArrayList();
	}

	/**
	 * Uses the same sweep as for failures, but with INTERRUPTED status; the ECUs are also added to
	 * the context's disabled ECUs.
	 */
	void processInterruptFurtherEcuActionsFor(List<IEcuBl> ecusToRemoveFromSchedule) {
		removeFromScheduleFurtherEcuSteps(IbExecutionStatus.INTERRUPTED, ecusToRemoveFromSchedule);
	}

	Set<IEcuBl> getAllPlannedEcus() {
		// Flattens the ECU lists of directly planned steps into a set. VUM children contribute
		// only through their container's own getEcus.
		Set<IEcuBl> ecus = getAllPlannedIbActionSteps().stream().map(IIbActionStep::getEcus)
				.flatMap(Collection::stream).collect(Collectors.toSet());

		return ecus;
	}

	boolean hasPlannedCodingSequencesFor(CodingType codingType) {
		// A step counts only if it is of type CODING and is an IbCodingActionStep that supports
		// the coding type.
		return getAllPlannedIbActionSteps().stream()
				.anyMatch(a -> isActionType(a, IbActionType.CODING) && isCodingType(a, codingType));
	}

	private boolean hasPlannedVumEcus() {
		// Depends on each step's isVum flag rather than its action type.
		return getAllPlannedIbActionSteps().stream().filter(a -> a.isVum()).findAny().isPresent();
	}

	private boolean plannedForVum(IbActionType actionType, IEcuBl ecu) {
		if (hasPlannedVumEcus()) {
			return getPlannedVumEcusFor(actionType).contains(ecu);
		}

		return false;
	}

	private List<IEcuBl> getPlannedVumEcusFor(IbActionType actionType) {
		// Reads the planned steps from the context, despite the variable's name.
		Set<IIbActionStep> allProcessedIbActionSteps = actionStepsManagerContext.getAllPlannedIbActionSteps();
		return filterVumEcusFor(allProcessedIbActionSteps, actionType);
	}

	private void removeFromScheduleFurtherEcuSteps(IbExecutionStatus status, List<IEcuBl> ecusToRemoveFromSchedule) {
		// ECUs are added to the disabled ECUs first, so getAllEnabledIbScopeEcusExcludedDisabled
		// excludes them right away, even for steps the loop below skips.
		actionStepsManagerContext.addDisabledEcus(ecusToRemoveFromSchedule);
		logger.error("Skipping now all further Sequences/ActionSteps for ecu(s)=" + ecusToRemoveFromSchedule);

		for (IIbActionStep plannedActionRemoveFromScheduleCandiate : getAllPlannedIbActionSteps()) {
			// A step whose own result is PASSED is skipped whole; for a container this means its
			// children are left untouched too. Each planned step must have a non-null result here.
			if (plannedActionRemoveFromScheduleCandiate.getActionResult().getType() == ModuleResultType.PASSED) {
				continue;
			} else {

				// Each ECU is handled separately. For a container only its children are flagged,
				// never the container itself. The loop works over a copy of the child list.
				for (IEcuBl ecuToRemoveFromSchedule : ecusToRemoveFromSchedule) {
					if (plannedActionRemoveFromScheduleCandiate instanceof IbActionStepContainer) {

						IbActionStepContainer container = (IbActionStepContainer) plannedActionRemoveFromScheduleCandiate;
						List<IIbActionStep> containerIbActions = Lists.newArrayList(container.getIbActionSteps());

						for (IIbActionStep containerIbAction : containerIbActions) {
							removeFromScheduleFurtherEcuStepsFor(status, ecuToRemoveFromSchedule, containerIbAction);
						}

					} else if (plannedActionRemoveFromScheduleCandiate instanceof IbActionStep) {

						removeFromScheduleFurtherEcuStepsFor(status, ecuToRemoveFromSchedule,
								(IbActionStep) plannedActionRemoveFromScheduleCandiate);
					} else {
						logger.warn("Found No matching Type for disable ecus");
					}
				}
			}
		}
	}

	private void removeFromScheduleFurtherEcuStepsFor(IbExecutionStatus status, IEcuBl ecuToRemoveFromSchedule,
			IIbActionStep actionToRemoveFromSchedule) {
		for (IEcuBl plannedEcu : actionToRemoveFromSchedule.getEcus()) {
			// Matches by reference, so an ECU object that is equal but distinct is not flagged. A
			// step that names the ECU twice is flagged twice, with the same outcome.
			if (plannedEcu == ecuToRemoveFromSchedule) {
				logger.debug("Skipping now all further Sequences/ActionSteps for ecu=" + actionToRemoveFromSchedule);
				actionToRemoveFromSchedule.setExecutionState(status);
				actionToRemoveFromSchedule.setActionResult(new ModuleResult(ModuleResultType.FAILED));
			}
		}
	}

	private boolean matchesActionType(IbActionType actionType, IIbActionStep a) {
		// A null type is a wildcard that matches every step.
		boolean matchesType = (actionType == null) || (isActionType(a, actionType));
		return matchesType;
	}

	private boolean isActionType(IIbActionStep a, IbActionType actionType) {
		if (a.getActionType() == actionType) {
			return true;
		}
		return false;
	}

	/**
	 * Merges direct planned steps of the type with matching children of planned VUM-type steps.
	 * Unlike the processed and coding queries, the VUM part here runs without the
	 * hasPlannedVumEcus guard.
	 */
	private List<IEcuBl> getPlannedEcusFor(IbActionType actionType) {
		Set<IEcuBl> retSet = Sets.newHashSet();

		// IB
		Set<IEcuBl> ecusPlannedForIb = getAllPlannedIbActionSteps().stream().filter(a -> isActionType(a, actionType))
				.map(IIbActionStep::getEcus).flatMap(Collection::stream).collect(Collectors.toSet());
		retSet.addAll(ecusPlannedForIb);

		// IB_vum
		retSet.addAll(filterVumEcusFor(getAllPlannedIbActionSteps(), actionType));
		return Lists.newArrayList(retSet);
	}

	private boolean isCodingType(IIbActionStep a, CodingType codingType) {
		// Only IbCodingActionStep carries coding types; any other step gives false.
		if (a instanceof IbCodingActionStep) {
			IbCodingActionStep codingStep = (IbCodingActionStep) a;
			boolean isScnCodingType = codingStep.getSupportedCodingTypes().contains(codingType);
			return isScnCodingType;
		}
		return false;
	}

	private boolean hasSequence(IbActionType actionType) {
		return getAllPlannedIbActionSteps().stream().anyMatch(a -> isActionType(a, actionType));
	}

	private IIbActionStep getIbActionStepFor(IEcuBl ecu, IbActionType actionType) {

		Set<IIbActionStep> allPlannedIbActionSteps = getAllPlannedIbActionSteps();

		// Direct planned steps are tried first. If more than one matches, an error is logged and
		// the first one in set order is used.
		List<IIbActionStep> ibActionSteps = allPlannedIbActionSteps.stream()
				.filter(a -> matchesActionType(actionType, a) && a.getEcus().contains(ecu)).collect(Collectors.toList());

		if (ibActionSteps.size() > 1) {
			logger.error("size to big");
		}

		if (!ibActionSteps.isEmpty()) {
			return ibActionSteps.get(0);
		}

		// The VUM children are searched only when no direct step matched.
		return getVumIbActionStepFor(ecu, actionType);
	}

	private IbActionStep getVumIbActionStepFor(IEcuBl ecu, IbActionType actionType) {
		// Goes through planned steps of type VUM in order and returns the first child that matches
		// both the type and the ECU, or null once all containers have been searched.
		List<IIbActionStep> allVumSteps = getAllPlannedIbActionSteps().stream()
				.filter(a -> matchesActionType(IbActionType.VUM, a)).toList();

		for (IIbActionStep step : allVumSteps) {
			VumIbActionStepContainer vumContainer = getVumContainer(step);
			List<IbActionStep> ibActionStepList = vumContainer.getIbActionSteps().stream()
					.filter(a -> matchesActionType(actionType, a)).filter(a -> a.getEcus().contains(ecu)).toList();
			if (!ibActionStepList.isEmpty()) {
				if (ibActionStepList.size() > 1) {
					logger.error("size to big");
				}
				return ibActionStepList.get(0);
			}
		}

		logger.error("found no IbActionStep");
		return null;
	}

	private boolean anyEcuMatch(List<IEcuBl> list, IEcuBl ecu) {
		// Compares by reference (==), not by equals.
		return list.stream().anyMatch(e -> e == ecu);
	}

	private List<IEcuBl> filterCodingVumEcusFor(Set<IIbActionStep> setFoFilter, CodingType codingType) {
		Set<IEcuBl> retSet = Sets.newHashSet();
		// Runs filterCodingEcus on the children of each planned VUM-type step and merges the
		// results into one set.
		List<IIbActionStep> allVumSteps = setFoFilter.stream().filter(a -> matchesActionType(IbActionType.VUM, a))
				.toList();

		for (IIbActionStep step : allVumSteps) {
			VumIbActionStepContainer vumContainer = getVumContainer(step);
			Collection<IIbActionStep> c = Lists.newArrayList(vumContainer.getIbActionSteps());
			List<IEcuBl> ecus = filterCodingEcus(c, codingType);
			retSet.addAll(ecus);
		}

		return Lists.newArrayList(retSet);
	}

	private List<IEcuBl> filterCodingEcus(Collection<IIbActionStep> listToFilter, CodingType codingType) {

		// Collects into a hash set before building the list, so an ECU that appears in several
		// coding steps is listed once.
		Set<IEcuBl> ecus = listToFilter.stream()
				.filter(a -> isActionType(a, IbActionType.CODING) && isCodingType(a, codingType))
				.map(IIbActionStep::getEcus).flatMap(Collection::stream).collect(Collectors.toSet());

		return Lists.newArrayList(ecus);
	}

	private List<IEcuBl> filterVumEcusFor(Set<IIbActionStep> setFoFilter, IbActionType actionType) {
		Set<IEcuBl> retSet = Sets.newHashSet();
		// For each VUM-type step, adds the ECUs of children whose type matches. A null type takes
		// every child.
		List<IIbActionStep> allVumSteps = setFoFilter.stream().filter(a -> matchesActionType(IbActionType.VUM, a))
				.toList();

		for (IIbActionStep step : allVumSteps) {
			IbActionStepContainer vumContainer = getVumContainer(step);

			Set<IEcuBl> ecus = vumContainer.getIbActionSteps().stream().filter(a -> matchesActionType(actionType, a))
					.map(IIbActionStep::getEcus).flatMap(Collection::stream).collect(Collectors.toSet());

			retSet.addAll(ecus);
		}
		return Lists.newArrayList(retSet);
	}

	private VumIbActionStepContainer getVumContainer(IIbActionStep step) {
		// A VUM step comes in two shapes: a wrapper that exposes its container, or the container
		// itself. Any other type passed here fails the cast with ClassCastException.
		if (step instanceof IbVumActionStep) {
			IbVumActionStep vumIbActionStep = (IbVumActionStep) step;
			return vumIbActionStep.getContainer();
		}
		VumIbActionStepContainer vumContainer = (VumIbActionStepContainer) step;
		return vumContainer;
	}

	private Set<IEcuBl> getInterruptedEcus() {

		// Only the status of directly planned steps is checked.
		Set<IEcuBl> ecus = getAllPlannedIbActionSteps().stream()
				.filter(a -> a.getIbExecutionStatus() == IbExecutionStatus.INTERRUPTED).map(IIbActionStep::getEcus)
				.flatMap(Collection::stream).collect(Collectors.toSet());

		return ecus;
	}

	private IEcuDataHandlerCommon getEcuDataHandlerCommon(IEcuBl ecu) {
		IEcuDataHandlerCommon ecuDataHandlerCommon = actionStepsManagerContext.getEcuDataHandlerCommon(ecu);
		return ecuDataHandlerCommon;
	}

	private List<IbActionStep> getResultActionSteps(IIbActionStep actionStep, ModuleResultContainer result,
			boolean filterResultOk) {
		if (actionStep.isContainer()) {
			IbActionStepContainer container = (IbActionStepContainer) actionStep;
			// Each child is kept if its first ECU is among the ECUs the result container reports
			// for the filter. For example, with children for X, Y and Z and an OK report for X and
			// Z, the OK filter returns the X and Z children. getEcusForFilterResult is called once
			// for each child.
			return container.getIbActionSteps().stream()
					.filter(a -> result.getEcusForFilterResult(filterResultOk).contains(a.getEcus().get(0)))
					.collect(Collectors.toList());

		} else {
			// A single step is returned only when exactly one ECU is reported for the filter;
			// which ECU that is, is not compared with the step.
			return result.getEcusForFilterResult(filterResultOk).size() == 1 ? Lists.newArrayList((IbActionStep) actionStep) : Lists.newArrayList();
		}
	}

	private Set<IIbActionStep> getAllPlannedIbActionSteps() {
		// Returns the context's set itself each time, with no local caching.
		return actionStepsManagerContext.getAllPlannedIbActionSteps();
	}

	private Set<IIbActionStep> getAllProcessedIbActionSteps() {
		return actionStepsManagerContext.getAllProcessedIbActionSteps();
	}
}
