/*
 * Deactivates CAN DTCs for each ECU in parallel before flashing, then runs a disable module over
 * the per-ECU results. The flag passed on comes from the disable module's context, not the
 * deactivation context. A state controller maps that Boolean to the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallel;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation.PreFlashCanDtcDeactivationDisableModule;
import com.ixtatia.ib.flash.modules.preflashsinglecandtcdeactivation.PreFlashParallelCanDtcDeactivationModule;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashSingleCanDtcDeactivationParallelStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class State40PreFlashSingleCanDtcDeactivation extends
		AbstractFlashParallelState<FlashCanDtcModuleContextForParallel, Boolean> {

	private static final int STATE_ID = 40700;

	public State40PreFlashSingleCanDtcDeactivation() {
		super(STATE_ID);
	}

	@Override
	public FlashCanDtcModuleContextForParallel buildContext() {
		return new FlashCanDtcModuleContextForParallelBuilder().build();
	}

	@Override
	public Boolean runModule(FlashCanDtcModuleContextForParallel moduleContext)
			throws ControlFlowException, EcuBlServiceException {

		// Pre-Flash Can DTC Single Deactivation (Parallel) and disable
		// successful modules
		Map<IEcuBl, ModuleResult> parallelModuleResult = new PreFlashParallelCanDtcDeactivationModule(moduleContext)
				.run();
		// A separate DisableModuleContext is built here instead of reusing moduleContext.
		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		// The disable module receives the per-IEcuBl result map from the deactivation run. Any
		// return value of its run() is ignored.
		new PreFlashCanDtcDeactivationDisableModule(disableModuleContext, parallelModuleResult).run();

		// The flag is read from disableModuleContext after the disable module has run on it.
		// Whatever that run recorded is what the controller sees.
		Boolean isMinOneEcuToFlashAvailable = disableModuleContext.isMinOneEcuToFlashAvailable();
		return isMinOneEcuToFlashAvailable;
	}

	@Override
	public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
		// A new controller is created on each call and is given only this Boolean.
		return new PreFlashSingleCanDtcDeactivationParallelStateController(isMinOneEcuToFlashAvailable).calculate();
	}

}
