/*
 * Completes the coding-string write step: it logs the outcome, records an SCN result on the
 * WriteCsModuleContext, and picks the next state. Success stores OK and continues to
 * State520CbPostWriteCs. Failure stores DOWNLOAD_ERROR_CS, reports an SCN_CS_WRITE creation event
 * to the support package service, and exits the runner with the module result.
 */
package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsModuleContext;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State520CbPostWriteCs;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class WriteCsController implements IStateController {

	private static final IBProtocol logger = IBProtocol.getLogger(WriteCsController.class);
	/**
	 * Context that receives the SCN result and supplies the name used in the support event.
	 */
	private final WriteCsModuleContext moduleContext;
	private final ModuleResult moduleResult;

	public WriteCsController(WriteCsModuleContext moduleContext, ModuleResult moduleResult) {
		this.moduleContext = moduleContext;
		this.moduleResult = moduleResult;
	}

	@Override
	public StateResult calculate() throws ControlFlowException, EcuBlServiceException {
		logger.logSeparationLong(1);
		boolean isOK = moduleResult.isSuccess();
		if (isOK) {
			logger.info(Title.SCN.getText(), "SCN - Write VCDs codingstrings: successfully.");
			// Written before returning, so the context already holds OK when the runner moves on.
			moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.OK);
			logger.info(Title.SCN.getText(), "CB WRITE CS ok.");
			return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPostWriteCs.class, ModuleResultType.PASSED);
		} else {
			logger.error(Title.SCN.getText(), "Write SCN coding string failed!");
			moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.DOWNLOAD_ERROR_CS);
			// The event carries the module SCN_CS_WRITE and the name from
			// moduleContext.getDiogenesName(), and it is sent before the exit result is built.
			ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class)
					.collectCreationEvent(new SupportToolPackageService.CreationEvent(SupportToolPackageService.Module.SCN_CS_WRITE, moduleContext.getDiogenesName()));
			return new StateResult(RunnerState.EXIT_RUNNER, moduleResult);
		}
	}

}
