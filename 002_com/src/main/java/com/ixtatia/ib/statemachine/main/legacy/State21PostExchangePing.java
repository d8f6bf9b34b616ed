/*
 * Connects a main state to PostExchangePingModule. buildContext produces the
 * PostExchangePingModuleContext that runModule feeds to a new module instance, and runModule's
 * PostExchangePingModuleResult, a module-specific type rather than ModuleResult, is what
 * calculateStateResult passes to PostExchangePingController to obtain the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModule;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleContext;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleContextBuilder;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.PostExchangePingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State21PostExchangePing
		extends AbstractMainState<PostExchangePingModuleContext, PostExchangePingModuleResult> {

	/**
	 * Id given to AbstractMainState unchanged.
	 */
	private final static int STATE_ID = 11250;

	public State21PostExchangePing() {
		super(STATE_ID);
	}

	@Override
	public PostExchangePingModuleContext buildContext() {
		PostExchangePingModuleContextBuilder contextBuilder = new PostExchangePingModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * Each invocation constructs a new module, so no module instance is reused from one run to the
	 * next; ControlFlowException passes through to the caller.
	 */
	@Override
	public PostExchangePingModuleResult runModule(PostExchangePingModuleContext moduleContext)
			throws ControlFlowException {
		return new PostExchangePingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(PostExchangePingModuleResult moduleResult) {
		return new PostExchangePingController(moduleResult).calculate();
	}

}
