/*
 * Runs the FBS4 sequence for one ECU. It marks FBS4 as the active process, synchronizes the online
 * login, then calls the pre FBS4 callback tree, the FBS4 tree and the post FBS4 callback tree,
 * each only if the step before it succeeded. Every failure sets the FBS4 result to FAIL and marks
 * the run as failed in the context, and handleErrorCtResult maps the failing tree result type to a
 * module result. A PASSED FBS4 tree records PASS and a CONTINUE records WERKSTATTSCHLUESSEL before
 * the post callback. A failing post callback then overwrites either with FAIL.
 */
package com.ixtatia.ib.main.modules.fbs4;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.FBS4ResultType;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This module runs the FBS4 process: login parameter synchronization, pre FBS4
 * callback, FBS4 control tree and post FBS4 callback.
 */
public class Fbs4Module {

	private static final IBProtocol logger = IBProtocol.getLogger(Fbs4Module.class);

	private final String LOGGING_TITLE = getClass().getSimpleName();

	private static final String RESULT_CALLBACK = "Result from callback is ";
	private static final String RUN_ACTIONS = "Run actions";

	private final Fbs4ModuleContext context;

	public Fbs4Module(final Fbs4ModuleContext context) {
		this.context = context;
	}

	public ModuleResult run() throws ControlFlowException {

		context.setActiveProcess(ProcessModel.ProcessNames.FBS4);

		logger.debug(LOGGING_TITLE, "Synchronize FBS4 login parameter.");
		// A canceled login ends the module before any control tree is called, returning FAILED
		// with no error object attached.
		if (!synchonizeFbs4LoginParameter()) {
			logFailedResultCurrentStep();
			context.setIbFailed();
			context.setFbs4Result(FBS4ResultType.FAIL);
			return new ModuleResult(ModuleResultType.FAILED);
		}

		logger.debug(LOGGING_TITLE, "Execute pre FBS4 callback.");
		ITreeIdent treeIdent = IsLocalCallbacks.CB_PRE_FBS4;
		// The pre callback runs for the context's ECU, and its result decides whether the FBS4
		// tree runs at all.
		ControlTreeResult ctResultCB = context.callControlTree(context.getEcu(), treeIdent);

		return processPreFBS4Result(ctResultCB);

	}

	/**
	 * When FBS4 is online, ensures the user is online authenticated, offering a
	 * retry on failure. Returns false if the user cancels the login. The login
	 * state is stored in the context afterwards.
	 * 
	 * @throws ControlFlowException
	 */
	private boolean synchonizeFbs4LoginParameter() throws ControlFlowException {
		boolean syncPassed;
		boolean fbs4Online = context.isFbs4Online();

		if (fbs4Online) {
			try {
				ensureUserOnlineAuthenticated();
				syncPassed = true;
			} catch (UserNotLoggedInException e) {
				logger.warn(LOGGING_TITLE, e.getMessage(), e);
				syncPassed = false;
			}
		} else {
			syncPassed = true;
		}

		// The login state is read again after the check, so it reflects any retries. It is stored
		// even when FBS4 is offline or the user canceled.
		context.setFbs4UserLoginState(context.isUserOnlineAuthenticated());
		return syncPassed;
	}

	/**
	 * When the user is not authenticated, this shows the error view. A retry calls this method
	 * again through processGuiReaction, so the loop lasts until the user is authenticated or
	 * cancels, and each retry adds a stack frame.
	 */
	private void ensureUserOnlineAuthenticated() throws ControlFlowException, UserNotLoggedInException {
		boolean isUserLoggedIn = context.isUserOnlineAuthenticated();
		if (!isUserLoggedIn) {
			String message = String.format("user not online authenticated.");

			logger.error(LOGGING_TITLE, message);
			logger.error(LOGGING_TITLE, "show error view with retry option");
			loginErrorShowErrorView();
		}
	}

	private void loginErrorShowErrorView() throws ControlFlowException, UserNotLoggedInException {
		logger.error(LOGGING_TITLE, "Login failed.");
		IbError error = IbErrorBuilder.withDefinition(IbErrorCodesUser.USER_NOT_AUTHENTICATED)
												.withDiogenesName(context.getDiogenesName())
												.build();
		// Turns off internal error details on the error's presentation before the error is shown.
		error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
		WorkflowBehavior guiReaction = getGuiReaction(error);
		processGuiReaction(guiReaction);
	}

	private WorkflowBehavior getGuiReaction(IbError error) throws ControlFlowException {
		WorkflowBehavior guiReaction = context.showErrorAndWait(error, true);
		return guiReaction;
	}

	private void processGuiReaction(WorkflowBehavior guiReaction) throws ControlFlowException, UserNotLoggedInException {
		// Only RETRY repeats the check. Any other behavior, including null, is treated as a
		// cancel.
		if (guiReaction == WorkflowBehavior.RETRY) {
			ensureUserOnlineAuthenticated();
		} else {
			throw new UserNotLoggedInException("user canceled login process");
		}
	}

	private ModuleResult processPreFBS4Result(ControlTreeResult ctResult) throws ControlFlowException {
		ModuleResult moduleResult;
		ControlTreeResultType resultType = ctResult.getResultType();

		// isPerDefaultSuccess decides here rather than isPassed, so every type it accepts goes on
		// to the FBS4 tree.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(LOGGING_TITLE, RESULT_CALLBACK + resultType + " - ok, pass.");
			moduleResult = executeFbs4Tree();
		} else {
			logger.error(LOGGING_TITLE, RESULT_CALLBACK + resultType + " - nok, fail.");
			logFailedResultCurrentStep();
			context.setFbs4Result(FBS4ResultType.FAIL);
			moduleResult = handleErrorCtResult(ctResult);
		}

		return moduleResult;
	}

	private ModuleResult executeFbs4Tree() throws ControlFlowException {
		logger.debug(LOGGING_TITLE, "Execute FBS4 control tree.");
		ControlTreeResult ctResult = context.callControlTree(context.getEcu(), IsLocalFunctions.MISC_FBS4);
		return processFbs4Result(ctResult);
	}

	private ModuleResult processFbs4Result(ControlTreeResult ctResult) throws ControlFlowException {
		ControlTreeResultType resultType = ctResult.getResultType();
		// PASSED and CONTINUE both log OK and go on to the post callback, differing only in the
		// FBS4 result stored. Every other type is logged NOK, set to FAIL and handled as an error.
		switch (resultType) {
		case PASSED:
			logger.info(LOGGING_TITLE, RESULT_CALLBACK + resultType + " - ok, pass.");
			logger.info(LOGGING_TITLE, "FBS4 handlePass() called");
			logSuccessResultCurrentStep();
			context.setFbs4Result(FBS4ResultType.PASS);
			return executePostFbs4CB();
		case CONTINUE:
			logger.info(LOGGING_TITLE, RESULT_CALLBACK + resultType + " - ok, continue.");
			logSuccessResultCurrentStep();
			logger.info(LOGGING_TITLE, "FBS4 handleContinue() called");
			context.setFbs4Result(FBS4ResultType.WERKSTATTSCHLUESSEL);
			return executePostFbs4CB();
		default:
			logFailedResultCurrentStep();
			context.setFbs4Result(FBS4ResultType.FAIL);
			return handleErrorCtResult(ctResult);
		}
	}

	private ModuleResult executePostFbs4CB() throws ControlFlowException {
		logger.debug(LOGGING_TITLE, "Execute post FBS4 callback.");
		ITreeIdent treeIdent = IsLocalCallbacks.CB_POST_FBS4;
		ControlTreeResult ctResultCB = context.callControlTree(context.getEcu(), treeIdent);

		return processPostFBS4Result(ctResultCB);
	}

	private ModuleResult processPostFBS4Result(ControlTreeResult ctResult) {
		ModuleResult moduleResult;
		ControlTreeResultType resultType = ctResult.getResultType();

		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(LOGGING_TITLE, RESULT_CALLBACK + resultType + " - ok, pass.");
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			logger.error(LOGGING_TITLE, RESULT_CALLBACK + resultType + " - nok, fail.");
			logFailedResultCurrentStep();
			context.setFbs4Result(FBS4ResultType.FAIL);
			moduleResult = handleErrorCtResult(ctResult);
		}

		return moduleResult;
	}

	private ModuleResult handleErrorCtResult(ControlTreeResult ctResult) {
		ModuleResult moduleResult;
		final ControlTreeResultType ctResultType = ctResult.getResultType();
		String resultMessage = RESULT_CALLBACK + ctResultType;
		logger.error(LOGGING_TITLE, resultMessage + "- error");

		// The failed mark is set before the switch, so it is set even when an unknown type ends in
		// IllegalStateException.
		context.setIbFailed();

		// Example: FAIL_REASON_ECU_ERROR gives FAILED with an AUTHOR_CB_ECU_ERROR error carrying
		// the ECU name. The two SUPPRESS_ERRORVIEW types give FAILED_ABORT or FAILED_USER_ABORT
		// with no error object, and plain FAIL gives FAILED without an error.
		switch (ctResultType) {
		case FAIL:
			moduleResult = new ModuleResult(ModuleResultType.FAILED);
			break;

		case FAIL_REASON_ECU_ERROR: {
			logger.error(LOGGING_TITLE, "CT result FAIL_REASON_ECU_ERROR. Tree ID: " + ctResult.getTreeId());
			IbError ibErrorEcuError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_ECU_ERROR)
					.withDiogenesName(context.getDiogenesName())
					.build();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibErrorEcuError);
			break;
		}

		case FAIL_REASON_ABORT_SUPPRESS_ERRORVIEW:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_ABORT);
			break;

		case FAIL_REASON_USER_ABORT_SUPPRESS_ERRORVIEW:
			moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
			break;

		case FAIL_REASON_UNHANDLED_EXCEPTION: {
			logger.error(LOGGING_TITLE, "CT result FAIL_REASON_UNHANDLED_EXCEPTION. Tree ID: " + ctResult.getTreeId());
			IbError ibErrorUnhandledEx = IbErrorBuilder.withDefinition(IbErrorCodesCentral.AUTHOR_CB_UNHANDLEDEXEPTION)
					.withDiogenesName(context.getDiogenesName())
					.build();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, ibErrorUnhandledEx);
			break;
		}

		default:
			// Types outside the five listed cases fail hard instead of producing a module result.
			throw new IllegalStateException("System Error - cannot handle control tree result ctResult=" + ctResultType);
		}

		return moduleResult;
	}

	private void logSuccessResultCurrentStep() {
		logResultCurrentStep("OK", true);
	}

	private void logFailedResultCurrentStep() {
		logResultCurrentStep("NOK", false);
	}

	/**
	 * Builds one line such as "Run actions <action> - NOK - <names>" from the context's action
	 * type name and its ECU names. Success is logged at info and failure at error.
	 */
	private void logResultCurrentStep(final String result, final boolean succeeded) {
		String actionName = context.getActionType().name();
		String diogenesNames = context.getDiogenesNames();
		String message = RUN_ACTIONS + " " + actionName + " - " + result + " - " + diogenesNames;
		if (succeeded) {
			logger.info(LOGGING_TITLE, message);
		} else {
			logger.error(LOGGING_TITLE, message);
		}
	}

}
