/*
 * Runs a ping after flashing, as one state of the sequential flash machine. buildContext makes a
 * context from a builder with no arguments. runModule runs a new ping module on that context and
 * returns its PingResult. calculateStateResult gives that PingResult to a ping controller, which
 * produces the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.flash.modules.ping.PostFlashRunPingModule;
import com.ixtatia.ib.flash.modules.ping.PostFlashRunPingModuleContext;
import com.ixtatia.ib.flash.modules.ping.PostFlashRunPingModuleContextBuilder;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashPingStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State85PostFlashRunPing
		extends
		AbstractFlashSequentialState<PostFlashRunPingModuleContext, PingResult> {

	/**
	 * Identifier passed to the base class. It is 41650, which falls between the two other states
	 * whose names also start with 85.
	 */
	private static final int STATE_ID = 41650;

	public State85PostFlashRunPing() {
		super(STATE_ID);
	}

	@Override
	public PostFlashRunPingModuleContext buildContext() {
		PostFlashRunPingModuleContext build = new PostFlashRunPingModuleContextBuilder()
				.build();

		return build;
	}

	@Override
	public PingResult runModule(PostFlashRunPingModuleContext context)
			throws ControlFlowException {
		PostFlashRunPingModule postFlashRunPingModule = new PostFlashRunPingModule(
				context);
		// The PingResult is returned exactly as the module produced it.
		PingResult ping_result = postFlashRunPingModule.run();
		return ping_result;
	}

	@Override
	public StateResult calculateStateResult(PingResult module_result) {
		PostFlashPingStateController controller = new PostFlashPingStateController(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
