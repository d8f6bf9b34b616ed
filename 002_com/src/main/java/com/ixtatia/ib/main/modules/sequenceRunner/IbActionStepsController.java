/*
 * Runs one action step (FBS4, programming, relearning, immobilizer, VUM or coding) for the ECUs
 * held in a shared context, and wraps its outcome in a module result container. run rejects a
 * missing action type, marks execution as running, writes the start to the logbook, dispatches on
 * the type in doControl, and closes the root entry with the first ECU's result type. runPostSteps
 * is a separate, later call; only programming and coding do any work there: redocumentation,
 * necessity updates and, for programming, post-flash Cebas handling. Control tree outcomes are
 * mapped to module result types and error codes, and every bit of shared state lives in the
 * context object.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FBSPersonalizationDataLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModule;
import com.ixtatia.ib.main.modules.fbs4.Fbs4Module;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.scn.CodingStartupModule;
import com.ixtatia.ib.vum.VumStartupModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Holds no state of its own beyond the context, so each call reads the current action type and
 * ECUs from it.
 */
class IbActionStepsController {

	private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsController.class);

	/**
	 * Used as the log title for the START line and the OK/NOK result lines, so they can be
	 * grouped.
	 */
	private static final String LOGGING_TITLE = "Run actions";
	private static final String RESULT_CALLBACK = "Result from callback is ";

	private final IbActionStepsControllerContext context;

	IbActionStepsController(IbActionStepsControllerContext context) {
		this.context = context;
	}

	/**
	 * Entry point: a null action type returns a FAILED container without touching execution state
	 * or the logbook.
	 */
	protected ModuleResultContainer run() throws ControlFlowException {
		IbActionType actionType = context.getActionType();

		if (actionType == null) {
			logger.error("Unknown ActionType!");
			return context.getModuleResultContainer(new ModuleResult(ModuleResultType.FAILED));
		}

		// The state is set to RUNNING only after the null check, so a rejected call leaves it
		// unchanged.
		context.setExecutionState(IbExecutionStatus.RUNNING);
		return actionController();
	}

	/**
	 * Must follow run; a null action type is not guarded here, and switching on a null enum throws
	 * NullPointerException.
	 */
	protected void runPostSteps(ModuleResultContainer resultContainer) throws ControlFlowException {
		IbActionType actionType = context.getActionType();
		doControlPostSteps(actionType, resultContainer);
	}

	private ModuleResultContainer actionController() throws ControlFlowException {

		IEcuBl ecu = context.getFirstIbActionEcu();
		IbActionType actionType = context.getActionType();
		String diogenesNames = context.getDiogenesNames();
		logger.info(LOGGING_TITLE, actionType + " - START - " + diogenesNames);

		boolean isMasterEcu = context.isMasterEcu(ecu);

		// The state entry and the ECU infos are added before the step runs, so the root entry
		// exists when finalizeRootEntry closes it.
		context.addStateEntry2LogBook(this.getClass().getCanonicalName(), this.getClass().getSimpleName());
		context.addEcuInfos2RootEntry(isMasterEcu, diogenesNames);

		// run the work step
		ModuleResultContainer controllerResult = doControl(actionType);

		// Only the first ECU's result decides the root entry's result type, even when the
		// container holds several ECUs.
		ModuleResult moduleResult = controllerResult.get(ecu);

		// run the finalization steps and return result
		context.finalizeRootEntry(moduleResult.getType());
		return controllerResult;
	}

	/**
	 * The following FBS4 handling is only relevant for Cebas, so runEnableVehicleAccessIfNecessary(..) and
	 * runPostFBSCebasMethodsIfRequiredFor(..) methods are called with the first ECU only.
	 */
	private ModuleResultContainer doControl(IbActionType actionType) throws ControlFlowException {
		ModuleResultContainer resultContainer;

		// A null action type would throw NullPointerException here, which is why run checks it
		// first.
		switch (actionType) {
		case FBS4:
			context.addPerformanceModuleInfos(PerformanceModuleType.FBS4);
			ModuleResult fbs4StepResult = executeFbs4Step();
			IEcuBl ecu = context.getFirstIbActionEcu();
			// The FBS4 result may be replaced by a FAILED result if the vehicle is still not
			// personalized after EnableVehicleAccess.
			resultContainer = runEnableVehicleAccessIfNecessary(fbs4StepResult, ecu);
			// Runs even when the FBS4 step failed; the method itself only checks for the Cebas use
			// case.
			runPostFBSCebasMethodsIfRequiredFor(context.getEcus().get(0), resultContainer);
			break;

		case PROGRAMMING:
			context.addPerformanceModuleInfos(PerformanceModuleType.FLASH);
			// Programming is the only branch whose container comes straight from a runner rather
			// than from a single ModuleResult wrapped by the context.
			FlashSequenceRunner flashSequenceRunner = context.createFlashSequenceRunner();
			resultContainer = flashSequenceRunner.run(); 
			context.addTaskResults(resultContainer, FlashTask.FlashSequenceRunner);
			break;

		case RELEARNING:
			context.addPerformanceModuleInfos(PerformanceModuleType.RELEARN);
			ModuleResult moduleResultRelearning = executeReLearningStep();
			resultContainer = context.getModuleResultContainer(moduleResultRelearning);
			break;

		case IMMOBILIZER:
			context.addPerformanceModuleInfos(PerformanceModuleType.IMMOBILIZER);
			ModuleResult moduleResultImmobilizerStep = executeImmobilizerStep();
			resultContainer = context.getModuleResultContainer(moduleResultImmobilizerStep);
			break;

		case VUM:
			context.addPerformanceModuleInfos(PerformanceModuleType.VUM);
			ModuleResult moduleResultVum = executeVumStep();
			resultContainer = context.getModuleResultContainer(moduleResultVum);
			break;

		case CODING:
			context.addPerformanceModuleInfos(PerformanceModuleType.SCN);
			ModuleResult moduleResultScn = executeCodingStep();
			resultContainer = context.getModuleResultContainer(moduleResultScn);
			// As with programming, the task result is recorded under its task id after the
			// container is built.
			context.addTaskResults(resultContainer, ScnTask.CodingStartupModule);
			break;

		// Reached only if a new action type is added without a branch here.
		default:
			throw new IllegalStateException("System Error - cannot handle actionType/id=" + actionType);
		}
		return resultContainer;
	}

	private void doControlPostSteps(IbActionType actionType, ModuleResultContainer resultContainer)
			throws ControlFlowException {
		// Every action type must be listed; FBS4, relearning, immobilizer and VUM have no post
		// steps.
		switch (actionType) {
		case FBS4:
		case RELEARNING:
		case IMMOBILIZER:
		case VUM:
			break;

		case PROGRAMMING:
			// Order matters: redocumentation runs before the necessity update and before the
			// post-flash Cebas methods.
			doFlashRedocumentationIfRequired(resultContainer.getEcus());
			setProgrammingNecessity(resultContainer);
			runPostFlashCebasMethodsIfRequiredFor();
			break;

		case CODING:
			doScnRedocumentationIfRequired(resultContainer.getEcus());
			setScnNecessity(resultContainer);
			break;

		default:
			throw new IllegalStateException("System Error - cannot handle actionType/id=" + actionType);
		}
	}

	/**
	 * An empty ECU list skips the context call and logs instead, so redocumentation is never asked
	 * to handle zero ECUs.
	 */
	private void doFlashRedocumentationIfRequired(List<IEcuBl> processedEcus) throws ControlFlowException {
		// check if any ecu was sent for Flash
		if (!processedEcus.isEmpty()) {
			context.doFlashRedocumentationIfRequired(processedEcus);
		} else {
			logger.info("skipped Redocumentation for Flash - no ecus to process available");
		}
	}

	/**
	 * Same empty-list guard as the flash variant, for coding.
	 */
	private void doScnRedocumentationIfRequired(final List<IEcuBl> processedEcus) throws ControlFlowException {
		// check if any ecu was sent for Scn
		if (!processedEcus.isEmpty()) {
			context.doScnRedocumentationIfRequired(processedEcus);
		} else {
			logger.info("skipped Redocumentation for SCN - no ecus to process available");
		}
	}

	/**
	 * Coding and VUM return the startup module's result unchanged, with no control tree mapping.
	 */
	private ModuleResult executeCodingStep() throws ControlFlowException {
		logger.debug("Action type is CODING. Execute coding module.");
		CodingStartupModule scnStartupModul = context.createCodingStartupModule();
		ModuleResult moduleResult = scnStartupModul.run();
		return moduleResult;
	}

	private ModuleResult executeVumStep() throws ControlFlowException {
		logger.debug("Action type is Vum. Execute Vum module.");
		VumStartupModule vumStartupModule = context.createVumStartupModule();
		ModuleResult moduleResult = vumStartupModule.run();
		return moduleResult;
	}

	private ModuleResult executeReLearningStep() throws ControlFlowException {

		logger.debug("Action type RELEARNING. Execute control tree.");
		// Relearning counts as passed when the result type is a success by default, a looser test
		// than the isPassed check used for the immobilizer.
		ControlTreeResult ctResult = context.callControlTree(IsLocalCallbacks.CB_RELEARNING);
		return processRelearingResult(ctResult);
	}

	/**
	 * Success yields a plain PASSED result; any other type goes through handleErrorCtResult, which
	 * also marks the whole run as failed.
	 */
	private ModuleResult processRelearingResult(ControlTreeResult ctResult) {
		ModuleResult moduleResult;
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(RESULT_CALLBACK + ctResult.getResultType() + " - ok, pass.");
			logSuccessResultCurrentStep();
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logFailedResultCurrentStep();
			moduleResult = handleErrorCtResult(ctResult);
		}
		return moduleResult;
	}

	private ModuleResult executeFbs4Step() throws ControlFlowException {

		// The module is created before the debug line, so a failure while creating it happens
		// before anything is logged.
		Fbs4Module fbs4Module = context.createFbs4Module();
		logger.debug("Action type is FBS4. Execute Fbs4 module.");
		ModuleResult moduleResult = fbs4Module.run();
		return moduleResult;
	}

	private ModuleResult executeImmobilizerStep() throws ControlFlowException {
		// The active process is switched to IMMOBILIZER before the control tree is called.
		context.setActiveProcess(ProcessModel.ProcessNames.IMMOBILIZER);
		logger.debug("Action type is Immobilizer.");
		logger.debug("Execute Immobilizer control tree.");
		ControlTreeResult ctResult = context.callControlTree(IsLocalFunctions.MISC_IMMOBILIZER);
		return processImmobilizerResult(ctResult);
	}

	private ModuleResult processImmobilizerResult(ControlTreeResult ctResult) {
		final ControlTreeResultType ctResultType = ctResult.getResultType();
		ModuleResult moduleResult;
		// Only a passed result counts; any other type, including one that relearning would accept,
		// is handled as an error.
		if (ctResultType.isPassed()) {
			logger.info(RESULT_CALLBACK + ctResultType + " - ok, pass.");
			logSuccessResultCurrentStep();
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logFailedResultCurrentStep();
			moduleResult = handleErrorCtResult(ctResult);
		}
		return moduleResult;
	}

	/**
	 * Maps a failed control tree result to a module result; for example
	 * FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW gives FAILED_USER_ABORT with no IbError attached.
	 */
	private ModuleResult handleErrorCtResult(ControlTreeResult ctResult) {
		ModuleResult moduleResult;
		ControlTreeResultType ctResultType = ctResult.getResultType();
		final String resultMessage = RESULT_CALLBACK + ctResultType;
		logger.error(resultMessage + "- error");

		// Set before the switch, so the run is marked failed even when the default branch then
		// throws.
		context.setIbFailed(); 
		switch (ctResultType) {
		case FAIL:
			moduleResult = new ModuleResult(ModuleResultType.FAILED);
			break;
		// Only this case and the unhandled-exception case attach an error code, and both log the
		// tree id.
		case FAIL_REASON_ECU_ERROR:
			logger.error("CT result FAIL_REASON_ECU_ERROR. Tree ID: " + ctResult.getTreeId());
			IbError ibErrorEcuError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_ECU_ERROR).build();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibErrorEcuError);
			break;
		case FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_ABORT);
			break;
		case FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
			break;
		case FAIL_REASON_UNHANDLED_EXCEPTION:
			logger.error("CT result FAIL_REASON_UNHANDLED_EXCEPTION. Tree ID: " + ctResult.getTreeId());
			IbError ibErrorUnhandledEx = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_UNHANDLEDEXEPTION)
					.build();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibErrorUnhandledEx);
			break;

		// Any other failure type, including one added later, ends in an IllegalStateException
		// instead of a result.
		default:
			throw new IllegalStateException("System Error - cannot handle control tree result ctResult=" + ctResultType);
		}
		return moduleResult;
	}

	/**
	 * Runs for every ECU in the context, not only for those in the result container.
	 */
	private void runPostFlashCebasMethodsIfRequiredFor() throws ControlFlowException {

		if (!context.isCebasUseCase()) {
			return;
		}
		CebasIbUseCase cebasUseCase = CebasIbUseCase.POST_FLASH;
		// The loop catches its exceptions per ECU, so a failure on one ECU does not stop the
		// others.
		for (IEcuBl ecu : context.getEcus()) {
			logger.info("run runCebasMethodsIfRequiredFor " + cebasUseCase.getValue() + " for ecu= "
					+ context.getDiogenesName(ecu));
			try {
				context.runCebasMethodsIfRequiredFor(ecu, cebasUseCase);
			} catch (SecOcIbException e) {
				// This kind of SecOC error is only logged; every other SecOC, personalization or
				// certificate error disables further actions for that ECU.
				if (e.isSecOCNegativeResponseWorkaroundError()) {
					logger.warn(
							"Ignore Etm SecOCIB Error as Workaround because of Ecu negative responses - conditions not correct");
				} else {
					processDisableFurtherEcuActionsFor(ecu);
				}
			} catch (PersonalizationException | CertificateUpdateException e) {
				processDisableFurtherEcuActionsFor(ecu);
			}
		}
	}

	/**
	 * Does nothing if the ECU has no processed programming action step; otherwise further actions
	 * are disabled for that step and that one ECU.
	 */
	private void processDisableFurtherEcuActionsFor(IEcuBl ecu) {
		Optional<IIbActionStep> optProgIbActionStep = context.getProcessedProgrammingIbActionStepFor(ecu);
		if(optProgIbActionStep.isPresent()) {
			IIbActionStep actionStep = optProgIbActionStep.get();
			context.processDisableFurtherEcuActionsFor(actionStep, List.of(ecu));
		}	
	}

	/**
	 * Only a failed Cebas result is added to the container for the given ECU; a successful one
	 * leaves the FBS4 result as it is.
	 */
	private void runPostFBSCebasMethodsIfRequiredFor(IEcuBl ecu, ModuleResultContainer result)
			throws ControlFlowException {

		if (!context.isCebasUseCase()) {
			return;
		}

		// The ping runs before the post-FBS methods, and its failure is only logged, so the
		// methods still run.
		executePingFor(PingExecutionPurpose.POST_FBS4_VEHICLE_PING);
		ModuleResult moduleResult = context.runPostFBSCebasMethodsIfRequiredFor();
		if (!moduleResult.isSuccess()) {
			result.addResult(ecu, moduleResult);
		}
	}

	/**
	 * Only a PingException is caught here; a ControlFlowException still reaches the caller.
	 */
	private void executePingFor(PingExecutionPurpose purpose) throws ControlFlowException {
		try {
			logger.info("run explicit ping for FBS4 useCase within cebas models");
			context.executePingFor(purpose);
		} catch (PingException e) {
			logger.warn("explicit ping for FBS4 useCase/ for cebasModel failed", e);
		}
	}

	/**
	 * Decides the FBS4 result and records the personalization flag for the ECU in every case.
	 */
	private ModuleResultContainer runEnableVehicleAccessIfNecessary(ModuleResult fbs4StepResult, IEcuBl ecu)
			throws ControlFlowException {

		ModuleResult result;
		// Starts as true, so when FBS4 failed or this is not a Cebas use case the ECU is still
		// recorded as personalized without loading any data.
		boolean personalized = true;

		// Example: FBS4 PASSED with Cebas loads the data; if load returns false,
		// EnableVehicleAccess runs and the data is loaded again.
		if (!fbs4StepResult.isSuccess() || !context.isCebasUseCase()) { // run modules only if necessary -
																		// previous step was successful
			result = fbs4StepResult;
		} else {
			FBSPersonalizationDataLoader fbsPersonalizationDataLoader = context
					.createFBSPersonalizationDataLoader();
			personalized = fbsPersonalizationDataLoader.load();
			logger.debug("Personalized = " + personalized);
			if (!personalized) {
				/*
				 * only when NOT personalized: update the personalization state via
				 * EnableVehicleAccess and reload the personalization data
				 */
				logger.debug("Call EnableVehicleAccess to update additional data personalization state");
				EnableVehicleAccessModule enableVehicleAccessModul = context.
						createEnableVehicleAccessModule();
				result = enableVehicleAccessModul.run();
				// The second load decides the final flag; the EnableVehicleAccess result is kept
				// only if this load reports personalized.
				personalized = fbsPersonalizationDataLoader.load();
				String personalizedLog = "Personalized (after enableVehicleAccess update call) = " + personalized;
				if (personalized) {
					logger.info(personalizedLog);
				} else {
					logger.error(personalizedLog);
					// Replaces even a successful EnableVehicleAccess result, because the vehicle
					// is still not personalized.
					result = new ModuleResult(ModuleResultType.FAILED);
				}
			} else {
				result = fbs4StepResult;
			}
		}

		// Called on all paths, before the single result is wrapped into a container.
		context.setPersonalized(ecu, personalized);
		return context.getModuleResultContainer(result);
	}

	private void logSuccessResultCurrentStep() {
		logResultCurrentStep("OK", true);
	}

	private void logFailedResultCurrentStep() {
		logResultCurrentStep("NOK", false);
	}

	/**
	 * Builds "ACTION - OK|NOK - names" and logs it at info level on success and at error level on
	 * failure.
	 */
	private void logResultCurrentStep(String result, boolean succeeded) {
		String actionName = context.getActionType().name();
		String diogenesNames = context.getDiogenesNames();
		String message = actionName + " - " + result + " - " + diogenesNames;
		if (succeeded) {
			logger.info(LOGGING_TITLE, message);
		} else {
			logger.error(LOGGING_TITLE, message);
		}
	}

	/**
	 * One necessity module is created per call and reused for every ECU in the container.
	 */
	private void setProgrammingNecessity(ModuleResultContainer resultContainer) throws ControlFlowException {
		INecessityModule necessityModule = context.createNecessityModule();
		for (IEcuBl ecu : resultContainer.getEcus()) {
			// The container-wide result type is read once per ECU, but only for the debug log; the
			// necessity call gets just the ECU.
			ModuleResultType resultType = resultContainer.getResultType();
			logger.debug("ecu = " + context.getDiogenesName(ecu));
			logger.debug("resultType = " + resultType.toString());
			necessityModule.setProgrammingNecessityForEcuTaskResult(ecu);
		}
	}

	/**
	 * Like the programming variant, with no per-ECU logging.
	 */
	private void setScnNecessity(ModuleResultContainer resultContainer) throws ControlFlowException {
		INecessityModule necessityModule = context.createNecessityModule();
		for (IEcuBl ecu : resultContainer.getEcus()) {
			necessityModule.setScnNecessityForEcuTaskResult(ecu);
		}
	}
}
