/*
 * Runs the pre-download author callback for one ECU and turns its control tree result into a
 * PASSED or FAILED result. run blocks tab changes in the session, calls the control tree,
 * classifies the outcome in processResult, and records a task result whose success flag matches
 * PASSED. On failure, processResult also records an error statistic and a download error in the
 * context before it builds the result.
 */
package com.ixtatia.ib.flash.modules.download.preflash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The {@link IModule} that runs the pre flash author callback for a single ECU
 * in the current flash run
 */
public class PreFlashDownloadSingleEcuAuthorCallbackModule
		implements IModule<PreFlashDownloadSingleEcuAuthorCallbackResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashDownloadSingleEcuAuthorCallbackModule.class);

	private final PreFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContext;

	public PreFlashDownloadSingleEcuAuthorCallbackModule(
			final PreFlashDownloadSingleEcuAuthorCallbackModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public PreFlashDownloadSingleEcuAuthorCallbackResult run() throws ControlFlowException {
		// The flag is set before the callback runs, and this module does not set it back to true.
		moduleContext.setTabChangeAllowed(false);
		ControlTreeResult ctResult = moduleContext.callControlTree();
		PreFlashDownloadSingleEcuAuthorCallbackResult processResult = processResult(ctResult);
		// This is the same test as isSuccess on the result, so the recorded task result and the
		// returned result always agree.
		boolean success = processResult.getModulControllerResult() == PreFlashDownloadSingleEcuAuthorCallbackControllerResult.PASSED;
		moduleContext.addTaskResult(FlashTask.PreFlashDownloadSingleEcuAuthorCallbackModule, new TaskResult(success));
		return processResult;
	}

	private PreFlashDownloadSingleEcuAuthorCallbackResult processResult(ControlTreeResult ctResult)
			throws ControlFlowException {

		PreFlashDownloadSingleEcuAuthorCallbackResult result;
		String diogenesName = moduleContext.getDiogenesName();
		// Success is decided only by the result type's isPerDefaultSuccess; every other type is
		// treated as a failure.
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			logger.info("Result from callback is " + ctResult.getResultType() + " - ok, pass.");
			result = new PreFlashDownloadSingleEcuAuthorCallbackResult(
					PreFlashDownloadSingleEcuAuthorCallbackControllerResult.PASSED, moduleContext.getTreeId(),
					diogenesName, ctResult);
		} else {
			logger.info("Result from callback is " + ctResult.getResultType() + " - error.");
			// The error statistic is tagged with the pre-download-single step, and the download
			// error goes through addFlashResultUsingSimCheck before the FAILED result is built.
			moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.PRE_FLASH_CB_PRE_DOWNLOAD_SINGLE,
					ctResult);
			moduleContext.addFlashResultUsingSimCheck(FlashResult.DOWNLOAD_ERROR);
			result = new PreFlashDownloadSingleEcuAuthorCallbackResult(
					PreFlashDownloadSingleEcuAuthorCallbackControllerResult.FAILED, moduleContext.getTreeId(),
					diogenesName, ctResult);
		}

		return result;
	}
}
