/*
 * Runs one post-flash step of a sequential flash flow. An argument-free builder makes the context,
 * the ForSequential module variant runs on it to give a ModuleResult, and a controller maps that
 * result to a StateResult. The object holds only the constant ID.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.postflashcbbootzeit.PostFlashCbBootzeitModuleContext;
import com.ixtatia.ib.flash.modules.postflashcbbootzeit.PostFlashCbBootzeitModuleContextBuilder;
import com.ixtatia.ib.flash.modules.postflashcbbootzeit.PostFlashCbBootzeitModuleForSequential;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashCbBootzeitStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State701PostFlashCbBootzeit extends AbstractFlashSequentialState<PostFlashCbBootzeitModuleContext, ModuleResult> {

	private static final int STATE_ID = 0xA154;

	public State701PostFlashCbBootzeit() {
		super(STATE_ID);
	}

	@Override
	public PostFlashCbBootzeitModuleContext buildContext() {
		return new PostFlashCbBootzeitModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(PostFlashCbBootzeitModuleContext moduleContext) throws ControlFlowException {
		// The module's constructor takes the context as is, and a ControlFlowException from run()
		// is not caught here.
		return new PostFlashCbBootzeitModuleForSequential(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PostFlashCbBootzeitStateController(moduleResult).calculate();
	}
}
