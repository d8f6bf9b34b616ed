/*
 * Tidies up and re-enables CAN DTC handling, as a sequential flash state. buildContext makes a
 * context from a builder with no arguments. runModule runs a new tidy-up module on that context.
 * calculateStateResult passes the ModuleResult to the sequential tidy-up controller, which
 * produces the StateResult. Its identifier, 42100, is the highest of the states shown.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.FlashTidyUpModule;
import com.ixtatia.ib.flash.modules.TidyUpAndEnableCanDTCHandlingModuleContext;
import com.ixtatia.ib.flash.modules.TidyUpAndEnableCanDTCHandlingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.TidyUpAndEnableCanDTCHandlingControllerForSequential;

public class State99TidyUpAndEnableCanDTCHandling
		extends
		AbstractFlashSequentialState<TidyUpAndEnableCanDTCHandlingModuleContext, ModuleResult> {

	/**
	 * Identifier passed to the base class; no other state shown here uses 42100.
	 */
	private static final int STATE_ID = 42100;

	public State99TidyUpAndEnableCanDTCHandling() {
		super(STATE_ID);
	}

	@Override
	public TidyUpAndEnableCanDTCHandlingModuleContext buildContext() {
		TidyUpAndEnableCanDTCHandlingModuleContext build = new TidyUpAndEnableCanDTCHandlingModuleContextBuilder()
				.build();
		return build;
	}

	@Override
	public ModuleResult runModule(
			final TidyUpAndEnableCanDTCHandlingModuleContext moduleContext) {
		FlashTidyUpModule flashTidyUpModule = new FlashTidyUpModule(
				moduleContext);
		return flashTidyUpModule.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult module_result) {
		TidyUpAndEnableCanDTCHandlingControllerForSequential controller = new TidyUpAndEnableCanDTCHandlingControllerForSequential(
				module_result);
		StateResult sResult = controller.calculate();
		return sResult;
	}

}
