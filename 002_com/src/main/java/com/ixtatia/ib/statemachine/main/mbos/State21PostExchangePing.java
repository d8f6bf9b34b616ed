/*
 * Wraps the post-exchange ping as one state. A builder creates the PostExchangePingModuleContext,
 * runModule runs a new PostExchangePingModule on it, and calculateStateResult hands the resulting
 * PostExchangePingModuleResult to PostExchangePingController to produce the StateResult. The class
 * holds no state of its own apart from the ID passed to its superclass.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModule;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleContext;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleContextBuilder;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.PostExchangePingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State21PostExchangePing
		extends AbstractMainState<PostExchangePingModuleContext, PostExchangePingModuleResult> {
	/**
	 * State identifier given to AbstractMainState through the constructor.
	 */
	private static final int STATE_ID = 11250;

	public State21PostExchangePing() {
		super(STATE_ID);
	}

	@Override
	public PostExchangePingModuleContext buildContext() {
		return new PostExchangePingModuleContextBuilder().build();
	}

	@Override
	public PostExchangePingModuleResult runModule(PostExchangePingModuleContext moduleContext)
			throws ControlFlowException {
		// No result checking is done here; the raw module result is judged only later in
		// calculateStateResult, and a ControlFlowException is not caught.
		return new PostExchangePingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(PostExchangePingModuleResult moduleResult) {
		return new PostExchangePingController(moduleResult).calculate();
	}

}
