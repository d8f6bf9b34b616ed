/*
 * Runs the parallel flash download. Unlike the neighbouring states, it returns the download
 * module's own Boolean result instead of a context flag. FlashDownloaStateControllerForParallel
 * turns that Boolean into the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContextBuilderForParallel;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContextForParallel;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleForParallel;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.FlashDownloaStateControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60FlashSingleEcu extends AbstractFlashParallelState<FlashDownloadModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 41000;

	public State60FlashSingleEcu() {
		super(STATE_ID);
	}

	@Override
	public FlashDownloadModuleContextForParallel buildContext() {
		// The builder receives this state's data from getStateData().
		return new FlashDownloadModuleContextBuilderForParallel(getStateData()).build();
	}

	@Override
	public Boolean runModule(FlashDownloadModuleContextForParallel moduleContext)
			throws ControlFlowException {
		// The module's run() value is returned directly, and no context field is consulted
		// afterwards.
		return new FlashDownloadModuleForParallel(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
		// Whatever its name, the parameter holds the Boolean that
		// FlashDownloadModuleForParallel.run returned, passed on unchanged.
		return new FlashDownloaStateControllerForParallel(isMinOneEcuToFlashAvailable).calculate();
	}

}
