/*
 * Reads the pre-target-state context of each selected ECU in turn and records one overall result
 * under TS_PRE_TARGETSTATE_READ_ECUCONTEXT. The first ECU whose result is not a success ends the
 * loop, and that result becomes the overall one. An empty ECU list yields PASSED.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.pretargetstatereadecucontext;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreTargetStateReadEcuContextModule implements IModule<ModuleResult>  {

	private final PreTargetStateReadEcuContextModuleContext moduleContext;

	public PreTargetStateReadEcuContextModule(PreTargetStateReadEcuContextModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		final ModuleResult moduleResult = doRun();
		// The result is recorded whether it passed or failed; an exception from doRun skips this
		// step.
		moduleContext.addResult(TargetStateTask.TS_PRE_TARGETSTATE_READ_ECUCONTEXT, moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
		ModuleResult moduleResult;
		for (IEcuBl ecu : moduleContext.getPreTargetStateReadContextEcus()) {
			moduleResult = runPreTargetStateReadEcuContextEcuModule(ecu);
			// Example: with ECUs A, B and C, if B fails then C is never read and B's result is
			// returned and recorded.
			if(!moduleResult.isSuccess()) {
				return moduleResult;
			}
		}
		// Reached only when every ECU passed, or when there were no ECUs.
		moduleResult = new ModuleResult(ModuleResultType.PASSED);
		return moduleResult;
	}
	
	private ModuleResult runPreTargetStateReadEcuContextEcuModule(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		// A new per-ECU context is built for each ECU, so no state carries over between ECUs.
		final PreTargetStateReadEcuContextEcuModuleContext ecuModuleContext = moduleContext.buildPreTargetStateReadEcuContextEcuModuleContext(ecu);
		final ModuleResult moduleResult = moduleContext.runEcuModule(ecuModuleContext);
		return moduleResult;
	}

}
