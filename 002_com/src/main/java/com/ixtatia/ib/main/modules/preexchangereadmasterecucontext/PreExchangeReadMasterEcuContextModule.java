/*
 * Reads the master ECU context in its pre-exchange state and stores it, reporting PASSED or
 * FAILED. EcuContextException, EcuBlServiceException and MissingMasterEcuException are each logged
 * and wrapped, with the exception, in a FAILED result. ControlFlowException is not caught, so it
 * skips task recording. On the paths that return, the same ModuleResult object is recorded as the
 * task result and returned.
 */
package com.ixtatia.ib.main.modules.preexchangereadmasterecucontext;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreExchangeReadMasterEcuContextModule implements IModule<ModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(PreExchangeReadMasterEcuContextModule.class);

	private final PreExchangeReadMasterEcuContextModuleContext moduleContext;

	public PreExchangeReadMasterEcuContextModule(final PreExchangeReadMasterEcuContextModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		ModuleResult moduleResult;

		try {
			moduleContext.doReadAndSetEcuContextPreExchange();
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} catch (EcuContextException | EcuBlServiceException e) {
			// Both exception types expose getError, which is logged as a string alongside the
			// message and the exception.
			logger.error(e.getMessage(), String.valueOf(e.getError()), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		} catch (MissingMasterEcuException e) {
			// This exception is logged with its message only, without an error code.
			logger.error(e.getMessage(), e);
			moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
		}

		// Unlike the ping and gate modules, this passes the module result itself as the task
		// result instead of a separate TaskResult.
		moduleContext.addTaskResult(MainTask.PreExchangeReadMasterEcuContextModule, moduleResult);
		return moduleResult;
	}

}
