/*
 * Runs the DoIP deactivation step for one ECU and turns its outcome into the nested ModulResult.
 * In full DoIP mode execute skips the step and returns Ok. Otherwise the flash manager deactivates
 * DoIP. An AsamAccessException from that call goes to a synchronous error callback. The action it
 * returns is counted in the error statistics unless it is IGNORE_ERROR, and is then mapped to a
 * result.
 */
package com.ixtatia.ib.flash.modules.doip;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsCollector;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoipDeactvation
{

	/**
	 * This is a nested type, separate from com.ixtatia.ib.common.ModulResult.
	 */
	public static enum ModulResult { Ok, Cancelled, Retry, Ignore_Error, Error, Abort }

	/* Den Logger für dieses Ding holen */
	private static final IBProtocol logger = IBProtocol.getLogger(DoipDeactvation.class);

	private final IEcu	ecu;
	private final IbSession ibSession;

	/**
	 * Supplies the state id and simple name that are reported to the error callback.
	 */
	private final StateData stateData;
	private final ISubTacticExecutor subTacticExecutor;
	
	public DoipDeactvation(IEcu ecu, ISubTacticExecutor subTacticExecutor, IbSession ibSession, StateData stateData)
	{
		this.ecu				= ecu;
		this.ibSession = ibSession;
		this.stateData		   = stateData;
		this.subTacticExecutor	= subTacticExecutor;
	}

	public ModulResult execute() throws ControlFlowException {
		
		if(!isFullDoipMode()) {
			return deactivate();
		} else {
			//prints right now only the messages and proceeds
			logger.info("Supress separate DoIP Deactivation after FlashJob execution for ‘Full DoIP’ mode!");
		}
		// Reached only in full DoIP mode, where no deactivation is attempted.
		return ModulResult.Ok;
	}

	private ModulResult deactivate() throws ControlFlowException {
		
		try {
			ibSession.getIbManager().getFlashManager().doipDeactivation(ecu);
			return ModulResult.Ok;
		} catch (AsamAccessException e) {
			// Only AsamAccessException is turned into a callback-driven result; anything else
			// thrown by the deactivation leaves this method.
			return handleError(ecu, e);
		}
	}

	private ModulResult handleError(IEcu ecu, AsamAccessException e) throws ControlFlowException {
		
		logger.warn("Ethernet Deactivation failed", e);
		
		String stateSimpleName = stateData.getStateSimpleName();
		int stateId = stateData.getStateId();
		// The fixed key identifies this error site to the callback, together with the current
		// state and the exception.
		final ErrorAuthorCallbackData data = new ErrorAuthorCallbackData(stateId, stateSimpleName, e, "IB.Flash.DoIP.Deactivation");
		
		ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = new ErrorAuthorCallbackCallerSync(subTacticExecutor, ecu, data);
		// The returned action decides both the statistics entry and the mapping to a result.
		IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();
		
		return handleCallbackResultActionWithTaskforceLogging(ecu, e, action);
	}
	
	private ModulResult handleCallbackResultActionWithTaskforceLogging(IEcu ecu, AsamAccessException e,
			IbErrorHandlingAction action) throws ControlFlowException {
		// An ignored error is not recorded as a DoIP deactivation failure; every other action,
		// retries included, is recorded.
		if (action != IbErrorHandlingAction.IGNORE_ERROR) {
			final ErrorStatisticsCollector errorStatistics = ErrorStatisticsCollector.get(ibSession);
			errorStatistics.addPostFlashErrorDoipDeactivationSync(ecu);
		}
		return callbackResultController(e, action);
	}
	
	ModulResult callbackResultController(AsamAccessException e, IbErrorHandlingAction action) throws ControlFlowException {
		// Error is the fallback kept by DEFAULT and by CANCEL, which only logs.
		ModulResult retResult = ModulResult.Error;

		switch (action) {
		case USER_ABORT:
		case CALLBACK_ABORT:
		case SYSTEM_ERROR: {
			retResult = ModulResult.Abort;
			break;
		}
		case DEFAULT: {
			retResult = ModulResult.Error;
			break;
		}
		case RETRY_STEP: {
			// Repeats the whole step, mode check included. If a failure is answered with
			// RETRY_STEP and the second try succeeds, the result is Ok. Each further failure asks
			// the callback again and nests one more call.
			retResult = execute();
			break;
		}
		case RETRY_MODULE: {
			retResult = ModulResult.Retry;
			break;
		}
		case IGNORE_ERROR: {
			retResult = ModulResult.Ignore_Error;
			break;
		}
		case CANCEL: {
			// CANCEL is not supported here: log the abnormality and keep the Error result
			ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
					AquaDiagFunction.BUSINESSCASE, AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES,
					"UnsupportedReturnActionIn=" + DoipDeactvation.class.getName());
			break;
		}
		default: {
			// Any action not matched above ends as Cancelled rather than Error.
			return ModulResult.Cancelled;
		}
		}
		return retResult;
	}
	
	private boolean isFullDoipMode() {
		// True when the session's modes include FullDoip, which makes execute skip deactivation.
		return ibSession.getIbModes().supports(IbMode.FullDoip);
	}
}
