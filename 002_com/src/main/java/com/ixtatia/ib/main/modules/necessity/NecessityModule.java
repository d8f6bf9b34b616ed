/*
 * Decides and records the programming and SCN necessity of one ECU. Each public method picks a
 * Necessity value, sometimes after asking the context about recommendations or failed tasks. It
 * then passes that value with a reason text to one of two private helpers. The helpers write the
 * value through the context and log the reason, ECU name and value at debug level. The module
 * keeps no state of its own besides the context.
 */
package com.ixtatia.ib.main.modules.necessity;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class NecessityModule implements INecessityModule {

	private static final IBProtocol logger = IBProtocol.getLogger(NecessityModule.class);

	private final NecessityModuleContext moduleContext;

	/**
	 * The reason strings are built from shared prefixes and appear only in debug log lines; they
	 * never affect which necessity is set.
	 */
	private static final String PROGRAMMING = "Programming ";
	private static final String SCN = "SCN ";

	private static final String PLANNED = "planned";
	private static final String REASON_PROGRAMMING_PLANNED = PROGRAMMING + PLANNED;
	private static final String REASON_PROGRAMMING_RECOMMENDED = PROGRAMMING + "recommended";
	private static final String REASON_SCN_RECOMMENDED = "Coding recommended";
	private static final String REASON_SCN_PLANNED = SCN + PLANNED;

	private static final String NOT_NECESSARY = "not necessary";
	private static final String REASON_PROGRAMMING_NOT_NECESSARY = PROGRAMMING + NOT_NECESSARY;
	private static final String REASON_SCN_NOT_NECESSARY = SCN + NOT_NECESSARY;

	private static final String FLASHWAREUPDATECALCULATION = "FlashwareUpdateCalculationResult ";
	private static final String ERROR = "error";
	private static final String SUCCESS = "success";
	private static final String REASON_FLASHWAREUPDATECALCULATION_ERROR = FLASHWAREUPDATECALCULATION + ERROR;
	private static final String REASON_FLASHWAREUPDATECALCULATION_SUCCESS = FLASHWAREUPDATECALCULATION + SUCCESS;

	private static final String SCNTASKS = "ScnTasks ";
	private static final String FLASHTASKS = "FlashTasks ";
	private static final String REASON_SCNTASKS_SUCCESS = SCNTASKS + SUCCESS;
	private static final String REASON_FLASHTASKS_SUCCESS = FLASHTASKS + SUCCESS;
	private static final String REASON_SCNTASKS_ERROR = SCNTASKS + ERROR;
	private static final String REASON_FLASHTASKS_ERROR = FLASHTASKS + ERROR;
	private static final String REASON_SCNTASKS_ABNORMALITY_ERROR = SCNTASKS + "abnormality error";

	public NecessityModule(NecessityModuleContext moduleContext) {
		this.moduleContext = moduleContext;

	}

	@Override
	public void setScnNecessityForEcuAfterUpdateSwCalculation(IEcuBl ecu, boolean hasCodingDemand)
			throws ControlFlowException {
		// Coding demand alone decides here: true gives NECESSARY with the coding-recommended
		// reason, and false gives NOT_NECESSARY logged as a calculation success.
		if (hasCodingDemand) {
			setSCNNecessityAndLogReason(ecu, Necessity.NECESSARY, REASON_SCN_RECOMMENDED);
		} else {
			setSCNNecessityAndLogReason(ecu, Necessity.NOT_NECESSARY, REASON_FLASHWAREUPDATECALCULATION_SUCCESS);
		}
	}

	@Override
	public void setProgrammingNecessityForEcuAfterUpdateSwCalculation(IEcuBl ecu) throws ControlFlowException {

		// The recommendation is checked first, so a recommended ECU becomes NECESSARY even when a
		// calculation error is also present.
		if (moduleContext.isProgrammingRecommended(ecu)) {
			setProgrammingNecessityAndLogReason(ecu, Necessity.NECESSARY, REASON_PROGRAMMING_RECOMMENDED);
		} else {
			// Both error sources are read before the test. Either a per-ECU flashware calculation
			// error or a failed calculation task gives INSPECTION_ABNORMALITY, and programming is
			// NOT_NECESSARY only when neither holds.
			boolean hasFwCalcError = moduleContext.hasFlashwareCalculationError(ecu);
			boolean hasUpdateSwCalculationTaskError = moduleContext.hasUpdateSwCalculationTaskError();
			if (hasFwCalcError || hasUpdateSwCalculationTaskError) {
				setProgrammingNecessityAndLogReason(ecu, Necessity.INSPECTION_ABNORMALITY,
						REASON_FLASHWAREUPDATECALCULATION_ERROR);
			} else {
				setProgrammingNecessityAndLogReason(ecu, Necessity.NOT_NECESSARY,
						REASON_FLASHWAREUPDATECALCULATION_SUCCESS);
			}
		}
	}

	@Override
	public void setNecessityForPlannedScnEcu(IEcuBl ecu) throws ControlFlowException {
		setSCNNecessityAndLogReason(ecu, Necessity.NECESSARY, REASON_SCN_PLANNED);
	}

	@Override
	public void setNecessityForPlannedProgrammingEcu(IEcuBl ecu) throws ControlFlowException {
		setProgrammingNecessityAndLogReason(ecu, Necessity.NECESSARY, REASON_PROGRAMMING_PLANNED);
	}

	@Override
	public void setProgrammingNecessityForNotPlannedEcu(IEcuBl ecu) throws ControlFlowException {
		setProgrammingNecessityAndLogReason(ecu, Necessity.NOT_NECESSARY, REASON_PROGRAMMING_NOT_NECESSARY);
	}

	@Override
	public void setCodingNecessityForNotPlannedEcu(IEcuBl ecu) throws ControlFlowException {
		setSCNNecessityAndLogReason(ecu, Necessity.NOT_NECESSARY, REASON_SCN_NOT_NECESSARY);
	}

	@Override
	public void setScnNecessityForEcuTaskResult(IEcuBl ecu) throws ControlFlowException {
		boolean hasScnErrors = moduleContext.hasScnErrors(ecu);
		logger.debug("hasScnErrors = " + hasScnErrors);
		if (hasScnErrors) {
			// The online and offline module tasks are checked only after some SCN task failed. A
			// failure there gives INSPECTION_ABNORMALITY, and any other failure gives NECESSARY.
			if (moduleContext.checkScnTasksForInspectionAbnormality(ecu)) {
				setSCNNecessityAndLogReason(ecu, Necessity.INSPECTION_ABNORMALITY, REASON_SCNTASKS_ABNORMALITY_ERROR);
			} else {
				setSCNNecessityAndLogReason(ecu, Necessity.NECESSARY, REASON_SCNTASKS_ERROR);
			}
		} else {
			setSCNNecessityAndLogReason(ecu, Necessity.NOT_NECESSARY, REASON_SCNTASKS_SUCCESS);
		}
	}

	@Override
	public void setProgrammingNecessityForEcuTaskResult(IEcuBl ecu) throws ControlFlowException {
		boolean hasFlashErrors = moduleContext.hasFlashErrors(ecu);
		logger.debug("hasFlashErrors = " + hasFlashErrors);
		// Unlike the SCN case there is no abnormality branch: any failed ECU-related flash task
		// gives NECESSARY.
		if (hasFlashErrors) {
			setProgrammingNecessityAndLogReason(ecu, Necessity.NECESSARY, REASON_FLASHTASKS_ERROR);
		} else {
			setProgrammingNecessityAndLogReason(ecu, Necessity.NOT_NECESSARY, REASON_FLASHTASKS_SUCCESS);
		}
	}

	private void setProgrammingNecessityAndLogReason(IEcuBl ecu, Necessity necessityToSet, String reason)
			throws ControlFlowException {
		// The necessity is written before logging, so if writing throws, no log line appears for
		// that ECU.
		moduleContext.setProgrammingNecessityFor(ecu, necessityToSet);
		logReasonAndNecessity(ecu, necessityToSet, reason, "Programming necessity");
	}

	private void setSCNNecessityAndLogReason(IEcuBl ecu, Necessity necessityToSet, String reason)
			throws ControlFlowException {
		moduleContext.setSCNNecessityFor(ecu, necessityToSet);
		logReasonAndNecessity(ecu, necessityToSet, reason, "SCN necessity");
	}

	private void logReasonAndNecessity(IEcuBl ecu, Necessity necessity, String reason, String necessityType) {
		// Example: setNecessityForPlannedScnEcu logs "SCN planned for ecu = <name> -> set 'SCN
		// necessity' to: '<value>'". The message and the ECU name lookup are built even when debug
		// output is off.
		logger.debug(reason + " for ecu = " + moduleContext.getDiogenesName(ecu) + " -> set '" + necessityType
				+ "' to: '" + necessity.getValue() + "'");
	}

}
