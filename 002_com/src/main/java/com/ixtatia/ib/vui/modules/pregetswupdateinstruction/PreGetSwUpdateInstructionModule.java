/*
 * Runs the pre-coding step for each ECU that the VUI service client reports as a backend request
 * ECU, one at a time, and records the overall outcome under the VUI pre
 * software-update-instruction task. For every ECU it builds a fresh context through
 * ScnPreCodingModuleContextBuilder and runs a ScnPreCodingModule on it. The first result that is
 * not a success ends the loop and becomes this module's result. If every ECU succeeds, or the list
 * is empty, the result is PASSED, and a BuilderException from any build becomes a plain FAILED
 * result with no IbError attached.
 */
package com.ixtatia.ib.vui.modules.pregetswupdateinstruction;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class PreGetSwUpdateInstructionModule implements IModule<ModuleResult> {

	private final PreGetSwUpdateInstructionModuleContext moduleContext;

	public PreGetSwUpdateInstructionModule(PreGetSwUpdateInstructionModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
		// The result is stored in the context before it is returned, so the caller and later
		// readers of the context see the same object; ControlFlowException and
		// EcuBlServiceException leave before anything is recorded.
		ModuleResult moduleResult = doRun();
		moduleContext.addResult(VuiTask.VUI_PRE_SWUPDATEINSTRUCTION_REQUEST, moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
		List<IEcuBl> backendRequestEcus = moduleContext.getBackendRequestEcus();

		try {
			// stops at the first ECU whose pre coding does not succeed
			for (IEcuBl ecu : backendRequestEcus) {
				ModuleResult moduleResult = runScnPreCodingModuleFor(ecu);
				if (!moduleResult.isSuccess()) {
					return moduleResult;
				}
			}
			return new ModuleResult(ModuleResultType.PASSED);
		} catch (BuilderException e) {
			return new ModuleResult(ModuleResultType.FAILED);
		}
	}

	/**
	 * Each ECU gets its own builder, context and module instance, so nothing is reused between
	 * ECUs at this level.
	 */
	private ModuleResult runScnPreCodingModuleFor(IEcuBl ecu)
			throws ControlFlowException, EcuBlServiceException, BuilderException {
		IBuilder<ScnPreCodingModuleContext> builder = new ScnPreCodingModuleContextBuilder(ecu);
		ScnPreCodingModuleContext moduleContext = builder.build();
		IModule<ModuleResult> module = new ScnPreCodingModule(moduleContext);
		ModuleResult moduleResult = module.run();
		return moduleResult;
	}

}
