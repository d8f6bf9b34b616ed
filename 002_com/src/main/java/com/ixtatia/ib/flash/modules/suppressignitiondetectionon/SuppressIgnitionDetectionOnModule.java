/*
 * Turns ignition detection suppression on for the single ECU held by its context. run builds an
 * ignition context, calls suppressIgnitionDetection with true, records a successful task result
 * through that ECU's service client, and then reports PASSED.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionon;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.util.IgnitionModule;
import com.ixtatia.ib.flash.util.IgnitionModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SuppressIgnitionDetectionOnModule implements IModule<ModuleResult>{

	private final SuppressIgnitionDetectionOnModuleContext moduleContext;

	public SuppressIgnitionDetectionOnModule(SuppressIgnitionDetectionOnModuleContext moduleContext){
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		IgnitionModuleContext ignitionModuleContext = moduleContext.build();
		new IgnitionModule(ignitionModuleContext).suppressIgnitionDetection(true);
		// The result is recorded only once the ignition call has returned. A ControlFlowException
		// from it leaves no task result and no PASSED result.
		moduleContext.addTaskResult(FlashTask.SuppressIgnitionDetectionOnModule, new TaskResult(true));
		return new ModuleResult(ModuleResultType.PASSED);
	}

}
