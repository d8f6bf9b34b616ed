/*
 * Runs a save-coding step in three stages: a setup module, then a parallel module that yields one
 * ModuleResult per IEcuBl key, then a disable module that reduces that map to a single
 * ModuleResult. A controller turns that result into the StateResult. The generic arguments make
 * buildContext's SetupFlashModuleContext the input of runModule, and runModule's ModuleResult the
 * input of calculateStateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.savecoding.PreFlashSaveCodingParallelModule;
import com.ixtatia.ib.flash.modules.savecoding.SetupFlashModule;
import com.ixtatia.ib.flash.modules.savecoding.SetupFlashModuleContext;
import com.ixtatia.ib.flash.modules.savecoding.SetupFlashModuleContextBuilder;
import com.ixtatia.ib.flash.util.DisableModuleContext;
import com.ixtatia.ib.flash.util.DisableModuleContextBuilder;
import com.ixtatia.ib.flash.util.PreFlashSaveCodingDisableModule;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashSaveCodingControllerForParallel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class State10PreFlashSaveCoding extends AbstractFlashParallelState<SetupFlashModuleContext, ModuleResult> {
	
	private static final int STATE_ID = 40200;

	public State10PreFlashSaveCoding() {
		super(STATE_ID);
	}

	@Override
	public SetupFlashModuleContext buildContext() {
		return new SetupFlashModuleContextBuilder().build();
	}

	/**
	 * SetupFlashModule and the parallel save-coding module receive the same moduleContext
	 * instance. Anything the setup run leaves in it is therefore visible to the second module.
	 */
	@Override
	public com.ixtatia.ib.common.ModuleResult runModule(SetupFlashModuleContext moduleContext)
			throws ControlFlowException {
		// Setup Flash
		new SetupFlashModule(moduleContext).run();

		// Pre-Flash Save Coding Data (Parallel)
		Map<IEcuBl, ModuleResult> parallelModuleResult = new PreFlashSaveCodingParallelModule(moduleContext).run();

		// Disable successful modules
		DisableModuleContext disableModuleContext = new DisableModuleContextBuilder().build();
		// The disable module works on a freshly built DisableModuleContext rather than
		// moduleContext. Its returned ModuleResult is the only value that leaves this method.
		ModuleResult moduleResult = new PreFlashSaveCodingDisableModule(disableModuleContext, parallelModuleResult).run();

		return moduleResult;
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// A new controller is created on each call and is given only the ModuleResult.
		return new PreFlashSaveCodingControllerForParallel(moduleResult).calculate();
	}

}
