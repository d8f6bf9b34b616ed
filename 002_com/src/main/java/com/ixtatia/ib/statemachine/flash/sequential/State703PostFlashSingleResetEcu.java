/*
 * Runs one post-flash step of a sequential flash flow. An argument-free builder makes the context,
 * the ForSequential module variant runs on it to give a ModuleResult, and a controller turns that
 * into a StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.postflashsinglereset.PostFlashCbSingleResetModuleContext;
import com.ixtatia.ib.flash.modules.postflashsinglereset.PostFlashSingleResetEcuModuleContextBuilder;
import com.ixtatia.ib.flash.modules.postflashsinglereset.PostFlashSingleResetEcuModuleForSequential;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashSingleResetEcuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State703PostFlashSingleResetEcu extends AbstractFlashSequentialState<PostFlashCbSingleResetModuleContext, ModuleResult> {

	private static final int STATE_ID = 0xA168;

	public State703PostFlashSingleResetEcu() {
		super(STATE_ID);
	}

	@Override
	public PostFlashCbSingleResetModuleContext buildContext() {
		// build() must return a PostFlashCbSingleResetModuleContext for this override to compile,
		// although the builder's name has no Cb in it.
		return new PostFlashSingleResetEcuModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(PostFlashCbSingleResetModuleContext moduleContext) throws ControlFlowException {
		return new PostFlashSingleResetEcuModuleForSequential(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// A new controller is made for each result, so nothing is carried between calls.
		return new PostFlashSingleResetEcuController(moduleResult).calculate();
	}
}
