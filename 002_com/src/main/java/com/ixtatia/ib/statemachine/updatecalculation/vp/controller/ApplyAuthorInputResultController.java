/*
 * An unconditional transition: calculate takes no module result and always continues to
 * StateVp30DoVp with PASSED, so nothing produced by the author-input step can stop or redirect the
 * run here.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.StateVp30DoVp;

public class ApplyAuthorInputResultController implements IStateController {
	@Override
	public StateResult calculate() {
		return new StateResult(RunnerState.CONTINUE_NEXTSTATE, StateVp30DoVp.class, ModuleResultType.PASSED);
	}
}
