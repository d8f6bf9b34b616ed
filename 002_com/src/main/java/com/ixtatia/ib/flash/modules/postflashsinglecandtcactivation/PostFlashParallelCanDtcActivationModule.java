/*
 * Makes sure a pass or fail task result is recorded for the whole parallel CAN DTC activation step
 * around the shared engine's run. It also supplies the per-ECU work as a single activation module.
 * That module is built from a context the shared parallel context derives for that ECU.
 */
package com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.can.AbstractFlashParallelCanDtcEngine;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallel;
import com.ixtatia.ib.flash.modules.can.IFlashCanDtcModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class PostFlashParallelCanDtcActivationModule extends AbstractFlashParallelCanDtcEngine
		implements IModule<Map<IEcuBl, ModuleResult>> {

	public PostFlashParallelCanDtcActivationModule(FlashCanDtcModuleContextForParallel moduleContextForParallel) {
		super(moduleContextForParallel);
	}

	@Override
	public Map<IEcuBl, ModuleResult> run() throws ControlFlowException, EcuBlServiceException {
		try {
			Map<IEcuBl, ModuleResult> moduleResult = super.run();
			// Success is recorded only after super.run() returns normally, and the map of per-ECU
			// results is returned as it came back.
			moduleContextForParallel.addTaskResult(FlashTask.PostFlashParallelCanDtcActivationModule,	new TaskResult(true));
			return moduleResult;
		} catch (EcuBlServiceException e) {
			// On an EcuBlServiceException a false task result is stored before rethrowing, so the
			// caller still sees the failure. A ControlFlowException passes through with no task
			// result recorded here.
			moduleContextForParallel.addTaskResult(FlashTask.PostFlashParallelCanDtcActivationModule,	new TaskResult(false));
			throw e;
		}
	}

	@Override
	protected	ModuleResult runCanModule(IEcuBl ecu) throws ControlFlowException {
		// This is the per-ECU hook overridden from the engine. Each call builds a fresh per-ECU
		// context and a new single module, so no module state carries over between ECUs.
		IFlashCanDtcModuleContext flashCanDtcModuleContext = moduleContextForParallel.build(ecu);
		PostFlashSingleCanDtcActivationModuleContext moduleContext= new PostFlashSingleCanDtcActivationModuleContext(flashCanDtcModuleContext);
		PostFlashSingleCanDtcActivationModule module = new PostFlashSingleCanDtcActivationModule(moduleContext);
		return module.run();
	}
}
