/*
 * Turns ignition detection suppression on for each ECU the context lists to flash, one after
 * another in list order, and returns a map from every ECU to its result. For each ECU, an ignition
 * context bound to it is built through the module context, and the On call is then run through
 * that context. After the loop, one successful task result is recorded for the whole step.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionon;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.flash.util.IgnitionModuleContext;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

/**
 * This module calls {@link com.ixtatia.ib.flash.util.IgnitionModule#suppressIgnitionDetection(boolean)} for Suppression ON.
 */
public class SuppressIgnitionDetectionOnModuleForParallel implements IModule<Map<IEcuBl, ModuleResult>>{

	private final SuppressIgnitionDetectionOnModuleContextForParallel moduleContext;

	public SuppressIgnitionDetectionOnModuleForParallel(SuppressIgnitionDetectionOnModuleContextForParallel moduleContext){
		this.moduleContext = moduleContext;
	}

	@Override
	public Map<IEcuBl, ModuleResult> run() throws ControlFlowException {
		// The task result follows the whole loop. If any ECU throws, the remaining ECUs are not
		// processed, nothing is recorded, and the partial map is lost.
		Map<IEcuBl, ModuleResult> moduleResult = runModule();
		moduleContext.addTaskResult(FlashTask.SuppressIgnitionDetectionOnModuleForParallel, new TaskResult(true));
		return moduleResult;
	}

	private Map<IEcuBl, ModuleResult> runModule() throws ControlFlowException {
		// All entries are PASSED, since failure surfaces only as an exception. An empty ECU list
		// returns an empty map, yet the task result is still recorded. An ECU appearing twice is
		// handled twice but keeps one entry, because equal keys overwrite.
		Map<IEcuBl, ModuleResult> resultMap = Maps.newHashMap();
		List<IEcuBl> ecusToSuppressDetection = moduleContext.getEcusToFlash();
		for (IEcuBl ecuToSuppressDetection : ecusToSuppressDetection) {
			ModuleResult result = doSuppressIgnitionDetectionFor(ecuToSuppressDetection);
			resultMap.put(ecuToSuppressDetection,result);
		}
		return resultMap;
	}

	private ModuleResult doSuppressIgnitionDetectionFor(IEcuBl ecuToActivateForDoip) throws ControlFlowException {
		IgnitionModuleContext ignitionModuleContextForEcu = moduleContext.build(ecuToActivateForDoip);
		moduleContext.runIgnitionModuleSuppressIgnitionDetection(ignitionModuleContextForEcu);
    	return new ModuleResult(ModuleResultType.PASSED);
	}

}
