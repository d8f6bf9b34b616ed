/*
 * Chooses where the process goes before flashing and records whether that choice counts as
 * success. The public run reads three inputs from the context: the ECU exchange provider, the
 * process business case, and whether the authored programming-relevant ECU list is empty. It
 * passes them to the private run, which handles the exchange case first. It then hands over to
 * calculateModuleResult, which checks MBOS mode, then SCN, then the programming-information rules.
 * The result is returned to the caller and also reported to the context as the task result of
 * MainTask.GatePreFlashModule.
 */
package com.ixtatia.ib.main.modules.gatePreFlash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.IEcuExchangeProvider;
import com.ixtatia.ib.common.types.IbBusinessCase;

public class GatePreFlashModule implements IModule<GatePreFlashModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(GatePreFlashModule.class);

	private final GatePreFlashModuleContext moduleContext;

	public GatePreFlashModule(GatePreFlashModuleContext context) {
		this.moduleContext = context;
	}

	@Override
	public GatePreFlashModuleResult run() {
		IEcuExchangeProvider ecuExchangeProvider = moduleContext.getEcuExchangeProvider();
		IbBusinessCase processBusinessCase = moduleContext.getProcessBusinessCase();
		boolean programmingRelevantEcuListEmpty = moduleContext.isAuthoredProgrammingRelevantEcusEmpty();

		GatePreFlashModuleResult gatePreFlashModuleResult = run(ecuExchangeProvider, processBusinessCase, programmingRelevantEcuListEmpty);

		// The three Continue values record a successful task result, and both Error values fall to
		// the default and record a failure.
		switch (gatePreFlashModuleResult) {
		case ContinueToSwUpdateCalculation:
		case ContinueScnCodingMismatchCheck:
		case ContinueToJobDocumentation:
			moduleContext.addTaskResult(MainTask.GatePreFlashModule, new TaskResult(true));
			break;
		default:
			moduleContext.addTaskResult(MainTask.GatePreFlashModule, new TaskResult(false));
			break;
		}

		return gatePreFlashModuleResult;
	}

	/**
	 * The performance init entry is added before any decision, so it is logged even when the
	 * exchange branch returns early.
	 */
	private GatePreFlashModuleResult run(IEcuExchangeProvider ecuExchangeProvider, IbBusinessCase processBusinessCase, boolean isProgrammingRelevantEcuListEmpty) {
		logger.debug("Add entry to logbook.");
		moduleContext.addPerformanceInitModuleInfos();

		logger.debug("Check exchange business case.");

		// UseCase: Case Exchange-------------------------
		if (IbBusinessCase.EXCHANGE == processBusinessCase) {
			// A null provider, or an entry ECU that is still usable after the ping, falls through
			// to the normal calculation. Only an unusable entry ECU switches on job documentation
			// in the session and ends here.
			if (ecuExchangeProvider != null && !ecuExchangeProvider.isEntryEcuStillUsableAfterPing()) {
				logger.info("UseCase of master ecu is Exchange and a new ecu was found after exchange, so we redirect to the jobDocu");
				moduleContext.setShowJobDocumentation();
				return GatePreFlashModuleResult.ContinueToJobDocumentation;
			}
			logger.debug("No Exchange information set... Moving on.");
		}

		logger.debug("Calculate module result by businesscase and programming information.");
		return calculateModuleResult(processBusinessCase, isProgrammingRelevantEcuListEmpty);
	}

	private GatePreFlashModuleResult calculateModuleResult(IbBusinessCase processBusinessCase, boolean isProgrammingRelevantEcuListEmpty) {
		logger.debug(String.format("BusinessCase: %s, ProgrammingRelevantEcuListEmpty: %s", processBusinessCase, isProgrammingRelevantEcuListEmpty));

		final GatePreFlashModuleResult moduleResult;

		// MBOS mode wins over every other input. For example, an SCN case with an empty ECU list
		// still yields ContinueToSwUpdateCalculation.
		if (moduleContext.supportMbosMode()) {
			moduleResult = GatePreFlashModuleResult.ContinueToSwUpdateCalculation;
		} else if (IbBusinessCase.SCN == processBusinessCase) {
			logger.info("UseCase of master is SCN, so we proceed to coding");
			moduleResult = GatePreFlashModuleResult.ContinueScnCodingMismatchCheck;
		} else {
			moduleResult = calculateModuleResultBasedOnProgrammingInformation(processBusinessCase, isProgrammingRelevantEcuListEmpty);
		}

		return moduleResult;
	}

	/**
	 * The checks run in order and the first match wins. A programming-relevant case with ECUs to
	 * flash goes to the SW update calculation. An initial startup with no ECUs goes to coding.
	 * PROGRAMMING with no ECUs gives Error_FLASH_NO_PRGRAMMABLE_ECU. Any other combination gives
	 * Error_GATE_PRE_FLASH_MISMATCH, for example a case that is neither programming relevant,
	 * initial startup nor PROGRAMMING.
	 */
	private GatePreFlashModuleResult calculateModuleResultBasedOnProgrammingInformation(IbBusinessCase businessCase, boolean isProgrammingRelevantEcuListEmpty) {
		final GatePreFlashModuleResult moduleResult;

		if (businessCase.isProgRel() && !isProgrammingRelevantEcuListEmpty) {
			logger.debug("UseCase of master is programming relevant and List of ECUs is not empty, so start VP...");
			moduleResult = GatePreFlashModuleResult.ContinueToSwUpdateCalculation;
		} else if (businessCase.isInitialStartup() && isProgrammingRelevantEcuListEmpty) {
			logger.debug("UseCase is initial startup and no programming relevant ecus are available, so we start the coding...");
			moduleResult = GatePreFlashModuleResult.ContinueScnCodingMismatchCheck;
		} else if (IbBusinessCase.PROGRAMMING == businessCase && isProgrammingRelevantEcuListEmpty) {
			logger.debug("UseCase is programming, but no programming relevant ecu available... Abort process!");
			moduleResult = GatePreFlashModuleResult.Error_FLASH_NO_PRGRAMMABLE_ECU;
		} else {
			logger.error("State40GatePreFlash MISMATCH! No valid situation identified... Abort process!");
			moduleResult = GatePreFlashModuleResult.Error_GATE_PRE_FLASH_MISMATCH;
		}

		return moduleResult;
	}
}
