/*
 * Decides CVN relevance for one ECU: each call builds a new relevance context from the stored ECU,
 * the service client and the caller's flag, then asks IbCvnRelevance for the answer.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnDataContext {

	private final IEcuBl ecu;
	private final ICommonServiceClient commonServiceClient;

	public ScnDataContext(IEcuBl ecuBl, ICommonServiceClient commonServiceClient) {
		this.ecu = ecuBl;
		this.commonServiceClient = commonServiceClient;

	}

	/**
	 * Nothing is cached, so every call rebuilds the context, and the declared exceptions are not
	 * caught here but reach the caller.
	 */
	public boolean isCvnRelevant(boolean backupReturnValue)
			throws ControlFlowException, EcuBlServiceException, EcuContextException {
		final IbCvnRelevanceContext context = createIbCvnRelevanceContext(backupReturnValue);

		return new IbCvnRelevance(context).isCvnRelevant();
	}

	/**
	 * The flag is passed to the builder unchanged.
	 */
	private IbCvnRelevanceContext createIbCvnRelevanceContext(boolean backupReturnValue) {
		return new IbCvnRelevanceContextBuilder(ecu, backupReturnValue, commonServiceClient).build();
	}

}
