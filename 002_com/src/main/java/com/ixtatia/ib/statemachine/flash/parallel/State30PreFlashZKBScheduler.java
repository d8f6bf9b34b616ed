/*
 * Runs the ZKB scheduler logging module and lets a controller decide the StateResult from the
 * module's result and from a flag saying whether programming is finished. That flag comes from a
 * call counter kept on this instance.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerLogModuleContext;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerLogModuleContextBuilder;
import com.ixtatia.ib.flash.modules.zkbscheduler.PreFlashZKBSchedulerLoggingModule;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PreFlashZKBSchedulerControllerForParallel;

public class State30PreFlashZKBScheduler
		extends AbstractFlashParallelState<PreFlashZKBSchedulerLogModuleContext, ModuleResult> {

	private static final int STATE_ID = 40500;
	/**
	 * Counts calls to calculateStateResult on this instance. It starts at zero and is never reset
	 * here.
	 */
	private int index;

	public State30PreFlashZKBScheduler() {
		super(STATE_ID);
	}

	@Override
	public PreFlashZKBSchedulerLogModuleContext buildContext() {
		return new PreFlashZKBSchedulerLogModuleContextBuilder().build();
	}

	@Override
	public com.ixtatia.ib.common.ModuleResult runModule(PreFlashZKBSchedulerLogModuleContext moduleContext) {
		return new PreFlashZKBSchedulerLoggingModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		boolean isProgrammingFinished;
		// The pre-increment runs before the comparison. The first call sets index to 1 and yields
		// false, the second sets it to 2 and yields true, and every later call also yields true.
		isProgrammingFinished = (++index > 1);

		return new PreFlashZKBSchedulerControllerForParallel(isProgrammingFinished, moduleResult).calculate();
	}

	private static final String shortDescription = "Checking if all flashable blocks have been flashed. Only ZKB ECUs have separate BOOT and CODE/DATA blocks that will be flashed separately. The blocks of a Non-ZKB ECUs are flashed in one go.";

	/**
	 * Overrides the inherited description with the fixed text declared just above.
	 */
	@Override
	public String getShortDescription() {
		return shortDescription;
	}
}
