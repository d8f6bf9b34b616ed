/*
 * Handles the pre-exchange master ECU context step in two calls to the main service client. It
 * first reads the master ECU context with status PRE_EXCHANGE, then stores the returned EcuContext
 * as the pre-exchange context. The read must finish before the store, so if reading throws,
 * nothing is stored. Task results go to the same client instance.
 */
package com.ixtatia.ib.main.modules.preexchangereadmasterecucontext;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreExchangeReadMasterEcuContextModuleContext {

	private final IMainServiceClient mainServiceClient;

	PreExchangeReadMasterEcuContextModuleContext(final IMainServiceClient mainServiceClient) {
		this.mainServiceClient = mainServiceClient;
	}
	
	void doReadAndSetEcuContextPreExchange() throws ControlFlowException, EcuBlServiceException, EcuContextException, MissingMasterEcuException {
		// The store uses only the EcuContext from the read result; the rest of the result is not
		// kept.
		final EcuContextResult ecuContextResult = readEcuContextSyncPreExchange();
		setEcuContextPreExchange(ecuContextResult.getEcuContext());
	}
	
	private EcuContextResult readEcuContextSyncPreExchange() throws ControlFlowException, EcuContextException, EcuBlServiceException, MissingMasterEcuException {
		// Asks for the context in its PRE_EXCHANGE status; all four declared exceptions pass
		// straight through to the caller.
		return mainServiceClient.readMasterEcuContext(EcuContextStatus.PRE_EXCHANGE);
	}

	private void setEcuContextPreExchange(EcuContext ecuContext) throws MissingMasterEcuException {
		// May throw MissingMasterEcuException, which the module logs and turns into a FAILED
		// result.
		mainServiceClient.setEcuContextPreExchange(ecuContext);
	}

	// forwarders for services
	void addTaskResult(final MainTask task, final ModuleResult moduleResult) {
		// Forwards the ModuleResult unchanged to the main service client.
		mainServiceClient.addTaskResult(task, moduleResult);
	}
}
