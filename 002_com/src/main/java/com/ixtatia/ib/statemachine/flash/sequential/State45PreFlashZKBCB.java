/*
 * Runs one pre-flash step of a sequential flash flow. buildContext makes a
 * PreFlashZKBAuthorCallbackModuleContext, and runModule feeds it to a new module and returns that
 * module's own result type rather than a plain ModuleResult. calculateStateResult then passes that
 * result to a controller, which yields the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackModule;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackModuleContext;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackModuleContextBuilder;
import com.ixtatia.ib.flash.modules.zkb.PreFlashZKBAuthorCallbackResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashZKBAuthorCallbackStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State45PreFlashZKBCB extends AbstractFlashSequentialState<PreFlashZKBAuthorCallbackModuleContext, PreFlashZKBAuthorCallbackResult> {

	private static final int STATE_ID = 0x9F60;

	public State45PreFlashZKBCB() {
		super(STATE_ID);
	}

	@Override
	public PreFlashZKBAuthorCallbackModuleContext buildContext() {
		// The builder gets no arguments here, so the base class's state data does not reach this
		// context through this call.
		return new PreFlashZKBAuthorCallbackModuleContextBuilder().build();
	}

	@Override
	public PreFlashZKBAuthorCallbackResult runModule(PreFlashZKBAuthorCallbackModuleContext moduleContext) throws ControlFlowException {
		return new PreFlashZKBAuthorCallbackModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(PreFlashZKBAuthorCallbackResult moduleResult) {
		return new PreFlashZKBAuthorCallbackStateController(moduleResult).calculate();
	}
}
