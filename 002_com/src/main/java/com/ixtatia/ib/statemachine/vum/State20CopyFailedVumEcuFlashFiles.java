/*
 * Copy step of the VUM run, number 61000, built on AbstractTargetStateState rather than
 * AbstractVumState like the other VUM states. It configures CopyFlashFilesModule with the use case
 * DOWNLOAD_ALL_FAILED_VUM_FW_TO_FBV and runs it. State20CopyFailedVumEcuFlashFilesController then
 * decides between tidy-up and leaving the runner.
 */
package com.ixtatia.ib.statemachine.vum;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModule;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModuleContext;
import com.ixtatia.ib.main.modules.copyflashfiles.CopyFlashFilesModuleContextBuilder;
import com.ixtatia.ib.main.modules.copyflashfiles.DownloadUseCase;
import com.ixtatia.ib.statemachine.AbstractTargetStateState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vum.controller.State20CopyFailedVumEcuFlashFilesController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20CopyFailedVumEcuFlashFiles
		extends AbstractTargetStateState<CopyFlashFilesModuleContext, ModuleResult> {

	private static final int STATE_ID = 61000;

	public State20CopyFailedVumEcuFlashFiles() {
		super(STATE_ID);

	}


	@Override
	public CopyFlashFilesModuleContext buildContext() {
		// The DownloadUseCase is the only argument given to the builder, so it alone sets this
		// context apart from a builder made with another use case.
		return new CopyFlashFilesModuleContextBuilder(DownloadUseCase.DOWNLOAD_ALL_FAILED_VUM_FW_TO_FBV).build();
	}

	@Override
	public ModuleResult runModule(CopyFlashFilesModuleContext context)
			throws ControlFlowException, EcuBlServiceException {
		// Unlike the other VUM states, this runModule declares ControlFlowException and
		// EcuBlServiceException; neither is caught here, so both reach the caller.
		CopyFlashFilesModule updateSwCalculationCopyFlashFilesModule = new CopyFlashFilesModule(context);
		return updateSwCalculationCopyFlashFilesModule.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult){
		
		// A failed copy does not lead to tidy-up: the controller exits the runner directly.
		return new State20CopyFailedVumEcuFlashFilesController(moduleResult).calculate();
		
	}

}
