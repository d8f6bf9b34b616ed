package com.ixtatia.ib.main.modules.tidyUp;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommunicationEcuServiceClient;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This is the ECU context for the {@link TidyUpModule}.
 *
 */
class TidyUpEcuContext {

	/**
	 * Each instance serves exactly one ECU; TidyUpModuleContext.createTidyUpEcuContext builds a
	 * new one per ECU from both service clients.
	 */
	private final ICommonEcuServiceClient commonEcuServiceClient;

	private final ICommunicationEcuServiceClient communicationSC;

	TidyUpEcuContext(ICommonEcuServiceClient commonEcuServiceClient,
			ICommunicationEcuServiceClient communicationSC) {
		this.commonEcuServiceClient = commonEcuServiceClient;
		this.communicationSC = communicationSC;
	}

	/**
	 * @return the diogenes name of the current ECU which is stored in the context.
	 */
	public String getDiogenesName() {
		return commonEcuServiceClient.getDiogenesName();
	}

	/**
	 * Stops the communication for this ECU.
	 *
	 * @throws ControlFlowException
	 * @throws AsamAccessException
	 */
	void stopCommunication() throws ControlFlowException, AsamAccessException {
		// TidyUpModule logs an AsamAccessException and moves on to the next step. A
		// ControlFlowException is not caught there and ends the whole tidy-up.
		communicationSC.stopComm();
	}

	/**
	 * Gets the {@link IIbIndiaAuthoringDataAccess} of this ECU which is stored in the context.
	 *
	 * @return the {@link IIbIndiaAuthoringDataAccess}
	 */
	public IIbIndiaAuthoringDataAccess getAuthoringAccess() {
		return commonEcuServiceClient.getAuthoringAccess();
	}
}
