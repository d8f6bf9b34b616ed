/*
 * Checks each planned ECU's programming (flashing) and coding results, then records the overall
 * outcome both as a task result and as the module result. runQualityCheck takes the ECU names from
 * the context and checks each one in turn, adding each name to passedDioNames or failedDioNames.
 * The run succeeds only if no ECU ends up failed. While checking, the task presenter shows which
 * ECU is in progress, and that description is removed in a finally block. Afterwards the overall
 * outcome and both ECU lists go to the aqua logger, and a failed comparison maps to
 * FAILED_IGNORE_ERROR.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.TreeSet;

/**
 * The module checks the flashing and coding results of the planned ecus and reports the ecus with
 * successful and unsuccessful comparisons.
 */
public class CompareTargetStateWithCurrentStateModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(CompareTargetStateWithCurrentStateModule.class);
	private static final String LOG_TITLE = CompareTargetStateWithCurrentStateModule.class.getSimpleName();
	private static final int MILLIS_PER_SECOND = 1000;
	private final CompareTargetStateWithCurrentStateModuleContext moduleContext;
	/**
	 * TreeSet keeps names sorted and unique, so logs and joined lists come out in alphabetical
	 * order and an ECU added twice appears once; during checking one ECU can sit in both sets.
	 */
	private final TreeSet<String> passedDioNames = new TreeSet<String>();
	private final TreeSet<String> failedDioNames = new TreeSet<String>();

	public CompareTargetStateWithCurrentStateModule(CompareTargetStateWithCurrentStateModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		boolean isOverallSuccess = runQualityCheck();

		// The task result is recorded before the module result is built, with the same boolean.
		moduleContext.addTaskResult(MainTask.CompareTargetStateWithCurrentStateModule, isOverallSuccess);

		ModuleResultType moduleResultType = isOverallSuccess ? ModuleResultType.PASSED : ModuleResultType.FAILED_IGNORE_ERROR;

		return new ModuleResult(moduleResultType);

	}

	/**
	 * Sets the description without an ECU name first, and checkSingleEcu then replaces it for each
	 * ECU. The finally block clears it and logs the duration even when a ControlFlowException
	 * escapes an ECU check. Aqua logging only runs after the try block completes normally.
	 */
	private boolean runQualityCheck() throws ControlFlowException {
		boolean isOverallSuccess;
		long timeStart = SystemTime.millisForTimeCalculations();

		moduleContext.setValidationDescriptionToTaskPresenter(Optional.empty());
		try {
			List<String> ecusToUseForComparison = moduleContext.getEcusToUseForComparison();

			// An empty list fails the check instead of passing vacuously, and no ECU is added to
			// either set.
			if (!ecusToUseForComparison.isEmpty()) {
				logger.info("Start QualityCheck. ECU count: " + ecusToUseForComparison.size());

				for (String diogenesName : ecusToUseForComparison) {
					checkSingleEcu(diogenesName);
				}
				logger.info("Finished QualityCheck.");

				isOverallSuccess = calculateResult();

			} else {
				logger.error("QualityCheck not possible due to missing ecu data.");
				isOverallSuccess = false;
			}
		} finally {
			moduleContext.removeValidationDescriptionFromTaskPresenter();

			logDuration(timeStart);
		}
		aquaLogQualityCheckResults(isOverallSuccess);
		return isOverallSuccess;
	}

	private boolean calculateResult() {

		// An ECU whose flashing passed but coding failed is in both sets, and removing failed
		// names leaves it only as failed. Example: passed {A,B}, failed {B} becomes passed {A}
		// with overall failure.
		passedDioNames.removeAll(failedDioNames);

		boolean isOverallSuccess = failedDioNames.isEmpty();
		if (!isOverallSuccess) {
			logger.error("Found comparison differences: " + failedDioNames.toString());
		}

		if (!passedDioNames.isEmpty()) {
			logger.info("Found successful comparisons: " + passedDioNames.toString());
		}
		return isOverallSuccess;
	}

	private void logDuration(long timeStart) {
		// Integer division truncates, so 2999 ms elapsed is logged as 2 seconds.
		long durationSeconds = (SystemTime.millisForTimeCalculations() - timeStart) / MILLIS_PER_SECOND;
		logger.info("Duration of comparison = " + durationSeconds + " seconds");
	}

	/**
	 * Logs three entries in order: the overall result, then the successful ECUs, then the
	 * unsuccessful ones. Each list is comma-joined, such as "A,B", and is an empty string when its
	 * set is empty.
	 */
	private void aquaLogQualityCheckResults(boolean isOverallSuccess) {
		AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();

		aquaLogComparisonResult(isOverallSuccess, aquaLogger);
		aquaLogSuccessfullyProcessedEcus(aquaLogger);
		aquaLogUnsuccessfullyProcessedEcus(aquaLogger);

	}

	private void aquaLogComparisonResult(boolean isOverallSuccess, AquaLoggerInterface aquaLogger) {
		final String aquaValue = isOverallSuccess ? "successful" : "unsuccessful";
		aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE,
				AquaProcessStep.QUALITY_CHECK,
				AquaItems.TARGET_COMPARISON_RESULT_UPDATE_INSTRUCTION,
				aquaValue);
	}

	private void aquaLogSuccessfullyProcessedEcus(AquaLoggerInterface aquaLogger) {
		final String aquaValueEcus = Joiner.on(",").join(passedDioNames);
		aquaLogger.log(AquaDiagFunction.BUSINESSCASE,
				AquaProcessStep.UPDATE_EXECUTION,
				AquaItems.SUCCESSFULLY_PROCESSED_ECUS,
				aquaValueEcus);
	}

	private void aquaLogUnsuccessfullyProcessedEcus(AquaLoggerInterface aquaLogger) {
		final String aquaValueEcus = Joiner.on(",").join(failedDioNames);
		aquaLogger.log(AquaDiagFunction.BUSINESSCASE,
				AquaProcessStep.UPDATE_EXECUTION,
				AquaItems.UNSUCCESSFULLY_PROCESSED_ECUS,
				aquaValueEcus);
	}

	/**
	 * An unknown ECU counts as failed. A known ECU whose flashing and coding results are both
	 * absent lands in neither set, so it cannot make the overall check fail.
	 */
	private void checkSingleEcu(final String diogenesName) throws ControlFlowException {
		logger.info(LOG_TITLE, "Start checking ECU: " + diogenesName);
		moduleContext.setValidationDescriptionToTaskPresenter(Optional.of(diogenesName));

		Optional<IEcuBl> optEcu = moduleContext.getEcuByDiogenesName(diogenesName);
		if (optEcu.isPresent()) {
			IEcuBl ecuBl = optEcu.get();
			if (checkFlashValues(diogenesName, ecuBl)) {
				checkCodingValues(diogenesName, ecuBl);
			}
		} else {
			logger.warn(LOG_TITLE, "ECU not found, DiogenesName: " + diogenesName);
			failedEcu(diogenesName);
		}
		logger.info(LOG_TITLE, "End checking ECU: " + diogenesName);
	}

	private void failedEcu(final String diogenesName) {
		failedDioNames.add(diogenesName);
	}

	private void passedEcu(final String diogenesName) {
		passedDioNames.add(diogenesName);
	}

	/**
	 * check if flashing was successful
	 * 
	 * @param diogenesName of ecu
	 * @param ecu bl of ecu
	 * @return true if the coding values should be checked next
	 */
	private boolean checkFlashValues(String diogenesName, final IEcuBl ecu) {

		// A missing programming result adds the ECU to neither set and returns true, so coding is
		// still checked.
		Optional<IbResult> result = moduleContext.getProgammingResultFor(ecu);

		if (result.isPresent()) {
			IbResult ibResult = result.get();
			// result type is not SUCCESS - flashing failed, coding is not checked
			if (ibResult.getType() != IbResultType.SUCCESS) {

				logger.debug(LOG_TITLE, "Flashing unsuccessful. DiogenesName: " + diogenesName);
				this.failedEcu(diogenesName);
				return false;
			}
			logger.debug(LOG_TITLE, "Flashing successful. DiogenesName: " + diogenesName);
			// A later coding failure also adds this ECU to the failed set, and calculateResult
			// then resolves it as failed.
			this.passedEcu(diogenesName);
		}
		return true;
	}
	
	private void checkCodingValues(String diogenesName, final IEcuBl ecu) throws ControlFlowException {

		// Without a coding result the ECU keeps whatever state the flash check gave it.
		Optional<IbResult> result = moduleContext.getScnResultFor(ecu);
		if (result.isPresent()) {
			IbResult ibResult = result.get();
			if (ibResult.getType() == IbResultType.SUCCESS) {
				logger.debug(LOG_TITLE, "Coding successful. DiogenesName: " + diogenesName);
				this.passedEcu(diogenesName);
			} else {
				logger.debug(LOG_TITLE, "Coding unsuccessful. DiogenesName: " + diogenesName);
				this.failedEcu(diogenesName);
			}
		}
	}
}
