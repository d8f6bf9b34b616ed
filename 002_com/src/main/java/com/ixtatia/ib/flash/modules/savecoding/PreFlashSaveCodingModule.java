/*
 * Runs the pre-flash save coding for one ECU through its module context. In the programming use
 * case, a pre-save callback, the save coding tree and a post-save callback run in that order, each
 * only if the one before succeeded. In any other use case the step passes without calling any
 * tree. A FAILED outcome leads to a user query whose answer replaces the result, and the final
 * result's success is stored as this ECU's task result.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.common.types.subfunctions.IsLocalFunctions;
import com.ixtatia.ib.flash.guis.PreFlashSaveCodingGuiReaction;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The {@code PreFlashSaveCodingModule} is used to trigger the pre-flash save coding tree.
 * <p>
 * The used control tree is {@link IsLocalFunctions#PROG_PREFLASH_SAVE_CODING}.
 * </p>
 */
public class PreFlashSaveCodingModule implements IModule<PreFlashSaveCodingResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashSaveCodingModule.class);
	private static final String CALLBACK = "Callback ";
	private static final String RESULT_CALLBACK = "Result from callback is ";

	/**
	 * Ident of the main save coding tree. It is also the ident stored in a FAILED result when this
	 * tree itself fails.
	 */
	private final IsLocalFunctions treeId = IsLocalFunctions.PROG_PREFLASH_SAVE_CODING;

	private final PreFlashSaveCodingModuleContext moduleContext;

	public PreFlashSaveCodingModule(PreFlashSaveCodingModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public PreFlashSaveCodingResult run() throws ControlFlowException {
		final String diogenesName = moduleContext.getDiogenesName();

		PreFlashSaveCodingResult result = performPreFlashSaveCoding(diogenesName);

		// Only FAILED, not the other values, leads to the query, and the answer drops the failed
		// result's tree ident and control tree result. Example: the pre-save callback succeeds,
		// the tree returns PASSED and the post-save callback fails, giving FAILED with the
		// post-save ident; the query then runs and NO turns it into FAILED_USER_ABORT.
		if (result.getModulControllerResult().equals(PreFlashSaveCodingControllerResult.FAILED)) {
			result = showQuery(diogenesName);
		}

		final boolean success = result.isSuccess();
		// Written only when no exception left the steps above. Success is taken from the final
		// result, so the user's answer decides it whenever the first outcome was FAILED.
		moduleContext.addTaskResult(FlashTask.PreFlashSaveCodingModule, new TaskResult(success));
		return result;
	}

	private PreFlashSaveCodingResult performPreFlashSaveCoding(String diogenesName) throws ControlFlowException {
		PreFlashSaveCodingResult result;
		// A DataAccessException from the use-case check becomes a FAILED result holding only the
		// ECU name, which run then sends to the user query. A ControlFlowException from the tree
		// calls is not caught and leaves run.
		try {
			if (moduleContext.isUseCaseProg()) {
				result = callCBCodingPreSaveBeforeProgramming();
			} else {
				// Outside the programming use case no callback or tree is called, and the step
				// counts as PASSED.
				result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.PASSED, diogenesName);
			}
		} catch (DataAccessException dae) {
			final String message = "Problem when querying usecase.";
			logger.error(message, dae);
			result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.FAILED, diogenesName);
		}
		return result;
	}

	private PreFlashSaveCodingResult callCBCodingPreSaveBeforeProgramming() throws ControlFlowException {
		final IsLocalCallbacks cbCodingPreSaveBeforeProgramming = IsLocalCallbacks.CB_CODING_PRE_SAVE_BEFORE_PROGRAMMING;
		final String diogenesName = moduleContext.getDiogenesName();

		final ControlTreeResult ctResult = moduleContext.callControlTreeForEcu(cbCodingPreSaveBeforeProgramming);
		return processCBCodingPreSaveBeforeProgrammingResult(ctResult, cbCodingPreSaveBeforeProgramming, diogenesName);
	}

	private PreFlashSaveCodingResult processCBCodingPreSaveBeforeProgrammingResult(ControlTreeResult ctResult,
			IsLocalCallbacks cbCodingPreSaveBeforeProgramming, String diogenesName) throws ControlFlowException {

		final PreFlashSaveCodingResult result;
		// Any result type that isPerDefaultSuccess accepts lets the save coding tree run. A
		// failure stops the chain and stores the callback ident together with its control tree
		// result.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(CALLBACK + cbCodingPreSaveBeforeProgramming + " succeed, ResultType "
					+ ctResult.getResultType());

			result = callTreeProgPreflashSaveCoding();
		} else {
			logger.error(CALLBACK + cbCodingPreSaveBeforeProgramming + " failed, ResultType = "
					+ ctResult.getResultType());
			result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.FAILED,
					cbCodingPreSaveBeforeProgramming, diogenesName, ctResult);
		}
		return result;
	}

	private PreFlashSaveCodingResult callTreeProgPreflashSaveCoding() throws ControlFlowException {
		final ControlTreeResult ctResult = moduleContext.callControlTreeForEcu(treeId);
		final String diogenesName = moduleContext.getDiogenesName();
		return processControlTreeResult(ctResult, diogenesName);
	}

	private PreFlashSaveCodingResult processControlTreeResult(ControlTreeResult ctResult,
			String diogenesName) throws ControlFlowException {

		final ControlTreeResultType ctResultType = ctResult.getResultType();

		final PreFlashSaveCodingResult result;
		// Unlike the callbacks, the tree result is matched by exact type. DEFAULT ends the chain
		// without the post-save callback, PASSED goes on to that callback, and every other type
		// gives FAILED. For example, a DEFAULT here yields a DEFAULT result although the post-save
		// callback never ran.
		switch (ctResultType) {
		case DEFAULT:
			logger.info(RESULT_CALLBACK + ctResultType + " - ok, pass.");
			result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.DEFAULT, diogenesName);
			break;
		case PASSED:
			logger.info(RESULT_CALLBACK + ctResultType + " - ok, pass.");
			result = callCBCodingPostSaveBeforeProgramming();
			break;
		default:
			logger.error(RESULT_CALLBACK + ctResultType + " - error.");
			result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.FAILED, treeId, diogenesName,
					ctResult);
			break;
		}
		return result;
	}

	private PreFlashSaveCodingResult callCBCodingPostSaveBeforeProgramming() throws ControlFlowException {
		final IsLocalCallbacks cbCodingPostSaveBeforeProgramming = IsLocalCallbacks.CB_CODING_POST_SAVE_BEFORE_PROGRAMMING;

		final ControlTreeResult ctResult = moduleContext.callControlTreeForEcu(cbCodingPostSaveBeforeProgramming);
		final String diogenesName = moduleContext.getDiogenesName();

		return processCBCodingPostSaveBeforeProgrammingResult(ctResult, cbCodingPostSaveBeforeProgramming,
				diogenesName);
	}

	private PreFlashSaveCodingResult processCBCodingPostSaveBeforeProgrammingResult(ControlTreeResult ctResult,
			IsLocalCallbacks cbCodingPostSaveBeforeProgramming, String diogenesName) {

		final PreFlashSaveCodingResult result;
		// In the programming use case, this branch is the only path that yields PASSED.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info(CALLBACK + cbCodingPostSaveBeforeProgramming + " succeed, ResultType "
					+ ctResult.getResultType());
			result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.PASSED, diogenesName);
		} else {
			logger.error(CALLBACK + cbCodingPostSaveBeforeProgramming + " failed, ResultType = "
					+ ctResult.getResultType());
			result = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.FAILED,
					cbCodingPostSaveBeforeProgramming, diogenesName, ctResult);
		}
		return result;
	}

	/**
	 * The view is created and shown only here, so the user sees it only after a FAILED outcome.
	 */
	private PreFlashSaveCodingResult showQuery(String diogenesName) throws ControlFlowException {
		final PreFlashSaveCodingGuiReaction guiReaction = moduleContext.presentViewAndGetGuiReaction();
		return handleReaction(guiReaction, diogenesName);
	}

	private PreFlashSaveCodingResult handleReaction(PreFlashSaveCodingGuiReaction guiReaction, String diogenesName) {
		final PreFlashSaveCodingResult preFlashSaveCodingResult;
		// YES maps to CONTINUE and NO to FAILED_USER_ABORT. Any other reaction throws
		// IllegalStateException, and a null reaction fails in the switch itself, so in both cases
		// run writes no task result.
		switch (guiReaction) {
		case YES:
			preFlashSaveCodingResult = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.CONTINUE,
					diogenesName);
			break;
		case NO:
			preFlashSaveCodingResult = new PreFlashSaveCodingResult(PreFlashSaveCodingControllerResult.FAILED_USER_ABORT,
					diogenesName);
			break;
		default:
			throw new IllegalStateException("System Error - cannot handle guiReaction=" + guiReaction);
		}
		return preFlashSaveCodingResult;
	}
}
