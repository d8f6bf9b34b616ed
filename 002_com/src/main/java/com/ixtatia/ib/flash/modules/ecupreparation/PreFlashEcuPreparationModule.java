/*
 * Prepares one ECU for a new flash try and then runs the post-init author callback for it. run
 * first resets per-try state through the context: it signals flash start to CAN monitoring,
 * advances the try index, saves the loop counter, clears the remaining time provider and the
 * activate-Doip try index, replans all flashwares, assigns job states and clears old flash
 * results. Only then does it call the control tree, turn the outcome into PASSED or FAILED, log
 * the programming access type and record a task result.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * The {@link IModule} for an {@link IEcuBl ECU}
 */
public class PreFlashEcuPreparationModule implements IModule<PreFlashEcuPreparationResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PreFlashEcuPreparationModule.class);

	private final PreFlashEcuPreparationModuleContext moduleContext;

	public PreFlashEcuPreparationModule(final PreFlashEcuPreparationModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	/**
	 * Every step before callControlTree runs on each call, so calling run again starts another try
	 * with the try index advanced again.
	 */
	@Override
	public PreFlashEcuPreparationResult run() throws ControlFlowException, EcuBlServiceException {
		moduleContext.flashStartEntered();
		moduleContext.incCurrentFlashTryIndex();
		moduleContext.saveFlashLoopCounter();
		moduleContext.resetRemainingTimeProvider();
		moduleContext.resetActivateDoipTryIndex();
		moduleContext.replanAllFlashwaresForDownload();
		moduleContext.assignJobStates();
		moduleContext.clearFlashResults();
		ControlTreeResult ctResult = moduleContext.callControlTree();
		PreFlashEcuPreparationResult preFlashEcuPreparationResult = calculateModuleResult(ctResult);
		boolean success = preFlashEcuPreparationResult
				.getModulControllerResult() == PreFlashEcuPreparationControllerResult.PASSED;
		moduleContext.addTaskResult(FlashTask.PreFlashEcuPreparationModule, new TaskResult(success));
		return preFlashEcuPreparationResult;
	}

	private PreFlashEcuPreparationResult calculateModuleResult(ControlTreeResult ctResult)
			throws ControlFlowException {
		ITreeIdent treeId = moduleContext.getTreeId();
		String diogenesName = moduleContext.getDiogenesName();
		PreFlashEcuPreparationResult moduleResult;
		if (ctResult.getResultType().isPerDefaultSuccess()) {
			moduleResult = new PreFlashEcuPreparationResult(PreFlashEcuPreparationControllerResult.PASSED, treeId,
					diogenesName, ctResult);
		} else {
			// Unlike the pre-download module, a failure here records only an error statistic under
			// the post-init step and adds no flash result.
			moduleContext.addFlashErrorByCbResult(AquaErrorStatisticsProcessStep.PRE_FLASH_CB_POST_INIT, ctResult);
			moduleResult = new PreFlashEcuPreparationResult(PreFlashEcuPreparationControllerResult.FAILED, treeId,
					diogenesName, ctResult);
		}
		// This runs on both branches, so the access type is logged whether the callback passed or
		// failed.
		doAquaLogging();
		return moduleResult;
	}

	private void doAquaLogging() throws ControlFlowException {
		AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
		String programmingAccessType = "";
		String programmingAccessTypeLogging = "NotSet";
		// A DataAccessException is only logged and leaves the empty default, which the check below
		// maps to "NotSet". A ControlFlowException is not caught and ends run before any task
		// result is recorded.
		try {
			programmingAccessType = moduleContext.getProgrammingAccessType();
		} catch (DataAccessException e) {
			logger.info(e.getMessage(), e);
		}
		// For example, a value of "  " is logged as "NotSet", while "X" is logged as it is.
		if (!StringUtils.isNullOrWhitespace(programmingAccessType)) {
			programmingAccessTypeLogging = programmingAccessType;
		}

		aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_PREPARATION,
				AquaItems.PROGRAMMING_ACCESS_TYPE, programmingAccessTypeLogging);
	}
}
