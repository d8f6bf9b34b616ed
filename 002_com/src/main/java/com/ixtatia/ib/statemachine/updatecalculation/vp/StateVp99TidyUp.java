/*
 * The tidy-up state of the VP sequence, reached when LogFlashReasonController sees success. It
 * builds a fresh TidyUpModuleContext, runs TidyUpModule on it, and lets TidyUpController turn the
 * module result into the next StateResult.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.TidyUpController;
import com.ixtatia.ib.updatecalculation.vp.modules.TidyUpModule;
import com.ixtatia.ib.updatecalculation.vp.modules.TidyUpModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.TidyUpModuleContextBuilder;

public class StateVp99TidyUp extends AbstractVpState<TidyUpModuleContext, ModuleResult> {

	/**
	 * State identifier handed to the AbstractVpState constructor.
	 */
	private static final int STATE_ID = 31400;

	public StateVp99TidyUp() {
		super(STATE_ID);
	}

	@Override
	public TidyUpModuleContext buildContext() {

		return new TidyUpModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(TidyUpModuleContext moduleContext) {

		return new TidyUpModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {

		return new TidyUpController(moduleResult).calculate();
	}

}
