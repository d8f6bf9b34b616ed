/*
 * Turns the outcome of the DoVp module into the next step of the state machine. calculate reads a
 * VpControllerResult from the context and passes the status case to processVpStatusResult. That
 * method in turn passes dependent-ECU requests to treatDependantEcusAndRunNextState. Every path
 * records a task result through the context before it returns a StateResult that continues to a
 * named state, jumps to the final state or exits the runner. All shared data is read and written
 * through the VpControllerContext; the controller keeps no state of its own beyond that reference.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp20LocalPreVP;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp30DoVp;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp59LoadShortcutTools;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp60LocalPostVP;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.modules.VpControllerResult;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class VpController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(VpController.class);
	private final VpControllerContext context;

	public VpController(VpControllerContext controllerContext) {
		this.context = controllerContext;
	}

	/**
	 * Maps each VpControllerResult to a StateResult. The ABORTED_FALLBACK branch instead throws
	 * after recording FAILED_ABORT, so that path returns no StateResult.
	 */
	@Override
	public StateResult calculate() throws ControlFlowException {
		StateResult stateResult;

		// Decide what to do
		VpControllerResult vpControllerResult = context.getVpControllerResult();
		String diogenesName = context.getDiogenesName();

		switch (vpControllerResult) {
		case PROCESS_VP_STATUS:
			// Process VP Status by doing tasks
			Optional<VpStatusResult> optVpStatusResult = context.getOptVpStatusResult();
			// PROCESS_VP_STATUS requires the module result to carry a status, because Optional.get
			// throws NoSuchElementException when it is empty. The status is stored in the service
			// client before it is evaluated.
			VpStatusResult vpStatusResult = optVpStatusResult.get();
			context.setVpStatus(vpStatusResult);
			stateResult = processVpStatusResult(vpStatusResult);
			break;
		// When retries are used up, the VP result is marked as an error, but the run still moves
		// to the final state instead of exiting the runner.
		case FAILED_ABORTED_RETRIES:
			// Expected Result: VP_RESULT_ERROR
			context.setVpResult(VpResultContainer.VpProcessResult.VP_RESULT_ERROR);
			context.addTaskResult(ModuleResultType.FAILED);
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
			break;
		case ABORTED_FALLBACK:
			// Add Task Result and throw an Exception
			context.addTaskResult(ModuleResultType.FAILED_ABORT);
			throw new IbAbortException(new IbAbortCauseFromGui("Aborted from VP Fallback"));
		case MISSING_PROCESS_VP_STATUS:
		case FAILED_EXECUTION:
			// Finish with an ERROR; without an exception this falls through to the default error
			context.addTaskResult(ModuleResultType.FAILED);
			context.setIbFailed();
			// When an exception is stored, the run exits with VPO_ILLEGAL_RESULT_CODE and keeps
			// the exception as its cause. The break sits inside the if, so only that path leaves
			// the switch here.
			Optional<Exception> missingProcessException = context.getOptVpResultException();
			if (missingProcessException.isPresent()) {
				Exception exception = missingProcessException.get();
				logger.error(exception.getLocalizedMessage());
				IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VPO_ILLEGAL_RESULT_CODE).withDiogenesName(diogenesName).build();
				stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, error, exception));
				break;
			}
		// Catches values with no case label and also the exception-less fall-through above. In the
		// fall-through case the task log receives FAILED first and then FAILED_FATAL, and the
		// ib-failed flag is already set.
		default: {
			logger.error("System Error- Unknown vpControllerResult");
			context.addTaskResult(ModuleResultType.FAILED_FATAL);
			IbError error = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VP_UNKERR).withDiogenesName(diogenesName).build();
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, error));
			break;
		}
		// Case labels placed after default are still matched directly, because Java selects a
		// label by its value and not by its position.
		case FAILED_IGNORE_ERROR:
			stateResult = handleIgnorableError();
			break;
		case DO_VP_ERROR:
			context.addTaskResult(ModuleResultType.FAILED);
			context.setIbFailed();
			// DO_VP_ERROR requires a stored exception, since get throws when it is absent. The
			// IbError is optional and is passed as null when the module result has none.
			Exception doVpException = context.getOptVpResultException().get();
			stateResult = new StateResult(RunnerState.EXIT_RUNNER,
					new ModuleResult(ModuleResultType.FAILED, context.getOptIbError().orElse(null), doVpException));
			break;
		}
		return stateResult;
	}

	/**
	 * Marks the VP result as an ignorable error and finishes through the final state. The task
	 * result it records is FAILED, not FAILED_IGNORE_ERROR.
	 */
	private StateResult handleIgnorableError() {
		ModuleResultType moduleResultType = ModuleResultType.FAILED;
		context.setVpResult(VpResultContainer.VpProcessResult.VP_RESULT_ERROR_IGNORE);
		context.addTaskResult(moduleResultType);
		StateResult stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResultType);
		return stateResult;
	}

	/**
	 * Chooses the follow-up state from the VP status. A dependent-ECU request goes to the ETNE
	 * check, and found data goes on to loading shortcut tools. No data skips straight to the local
	 * post-VP state, and a fin-log read error exits the runner.
	 */
	private StateResult processVpStatusResult(VpStatusResult vpStatusResult) throws ControlFlowException {
		StateResult stateResult;
		ModuleResult moduleResult;
		ModuleResultType moduleResultType;

		String message = "Vp Status: " + vpStatusResult;

		switch (vpStatusResult) {

		case PLUS_2_DEPENDENT_ECU_REQUEST:
			logger.info("We found depandant ecus " + message);
			stateResult = treatDependantEcusAndRunNextState();
			break;

		case PLUS_1_DATA_FOR_PROGRAMMING_FOUND:
			// Do VP finished with result
			moduleResultType = ModuleResultType.PASSED;
			context.addTaskResult(moduleResultType);
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp59LoadShortcutTools.class, moduleResultType);
			break;

		case ZERO_NO_DATA_FOR_PROGRAMMING_FOUND:
			logger.warn("NO_DATA_FOR_PROGRAMMING_FOUND");
			logger.warn(message);
			moduleResultType = ModuleResultType.PASSED;
			context.addTaskResult(moduleResultType);
			stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp60LocalPostVP.class, moduleResultType);
			break;

		case DEFAULT_NEGATIVE_FINLOG_READ_ERROR:
			// Finish with an error
			IbError error_negResult = IbErrorBuilder.withDefinition(IbErrorCodesFlash.VPO_FINLOG_READ_ERROR).withDiogenesName(context.getDiogenesName()).build();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, error_negResult);
			context.addTaskResult(ModuleResultType.FAILED);
			stateResult = new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
			break;
		// Any other status counts as an error that may be ignored. The VP result becomes
		// VP_RESULT_ERROR, while the run continues to the final state with FAILED_IGNORE_ERROR.
		default:
			context.setVpResult(VpResultContainer.VpProcessResult.VP_RESULT_ERROR);
			moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR);
			context.addTaskResult(ModuleResultType.FAILED_IGNORE_ERROR);
			stateResult = new StateResult(RunnerState.CONTINUE_FINALSTATE, moduleResult);
			break;
		}
		return stateResult;
	}

	/**
	 * Decides from the fin-log ECU request string whether another ETNE pass is needed. A non-empty
	 * string records PASSED and then asks the context to build the current ETNE list. A non-empty
	 * list loops back to StateVp20LocalPreVP; an empty list moves on to StateVp30DoVp.
	 */
	private StateResult treatDependantEcusAndRunNextState() throws ControlFlowException {
		StateResult retStateResult;
		ModuleResultType moduleResultType;

		boolean foundEtneRequestEcusInFinlog = context.hasEcuRequestEtneRequestEcusInFinlog();
		if (foundEtneRequestEcusInFinlog) {
			// We found ETNE Request Ecus
			String etneRequestEcusFromFinlog = context.getEtneRequestEcusFromFinlog();
			logger.info("Found ETNE Request Ecus in FinLog - dependencies: " + etneRequestEcusFromFinlog);
			moduleResultType = ModuleResultType.PASSED;
			context.addTaskResult(moduleResultType);
			// check which ECUs
			try {

				// PASSED has already been recorded at this point. So if this call throws
				// EcuUtilityException, the task log holds PASSED followed by FAILED before the
				// runner exits.
				boolean foundDependantEcusToReload = context.determineCurrentEtneList(etneRequestEcusFromFinlog);
				if (foundDependantEcusToReload) {
					logger.info("Found etne dependant ecus." + "Continue with VpPrep...");
					retStateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp20LocalPreVP.class, moduleResultType);
				} else {

					String infomsg = "Found No etne dependant ecus. EtneList is empty -> Finish Loop. Goto DoVp ... copy cffs.";
					logger.info(infomsg);
					retStateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp30DoVp.class, moduleResultType);
				}

			} catch (EcuUtilityException e) {
				logger.error(e.getMessage(), e);
				context.addTaskResult(ModuleResultType.FAILED);
				retStateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, e));
			}
		} else {

			String message = "ETNE Request result was set. But no ETNE dependencies found in FIN.log, continuing normally...";
			logger.warn(message);
			// A dependent-ECU status with no ECU request in the fin log is not fatal. It records
			// FAILED_IGNORE_ERROR and goes on to StateVp59LoadShortcutTools, the same state as the
			// data-found case.
			moduleResultType = ModuleResultType.FAILED_IGNORE_ERROR;
			context.addTaskResult(moduleResultType);
			retStateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp59LoadShortcutTools.class, moduleResultType);
		}
		return retStateResult;
	}
}
