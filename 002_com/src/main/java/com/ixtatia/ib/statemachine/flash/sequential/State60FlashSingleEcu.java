/*
 * Runs the flash download step of a sequential flash flow, using the ForSequential variants of the
 * context builder, module and controller. buildContext seeds the builder with the base class's
 * state data, and runModule runs the module on that context. calculateStateResult then turns the
 * FlashDownloadResult into a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContextBuilderForSequential;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleContextForSequential;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadModuleForSequential;
import com.ixtatia.ib.flash.modules.download.flash.FlashDownloadResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.FlashDownloadStateControllerForSequential;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State60FlashSingleEcu extends AbstractFlashSequentialState<FlashDownloadModuleContextForSequential, FlashDownloadResult> {

	/**
	 * Identifier passed to the base class at construction.
	 */
	private static final int STATE_ID = 0xA028;

	public State60FlashSingleEcu() {
		super(STATE_ID);
	}

	@Override
	public FlashDownloadModuleContextForSequential buildContext() {
		// State data is fetched from the base class on every build and is not cached in this
		// object.
		return new FlashDownloadModuleContextBuilderForSequential(getStateData()).build();
	}

	@Override
	public FlashDownloadResult runModule(FlashDownloadModuleContextForSequential moduleContext) throws ControlFlowException {
		return new FlashDownloadModuleForSequential(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(FlashDownloadResult moduleResult) {
		return new FlashDownloadStateControllerForSequential(moduleResult).calculate();
	}
}
