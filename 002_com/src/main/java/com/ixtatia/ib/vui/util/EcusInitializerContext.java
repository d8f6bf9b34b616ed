/*
 * Gives EcusInitializer its access to the common service client: it creates and initializes an ECU
 * by name for the CreationPurpose fixed at construction, and stops communication with a loaded
 * ECU. Creation goes through an EcuCreatorAndInitializer built on the client's ECU utility
 * context, while stopping goes through the client's per-ECU communication service client.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommunicationEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Context Access for {@link EcusInitializer}.
 */
public class EcusInitializerContext {

	private static final IBProtocol logger = IBProtocol
			.getLogger(EcusInitializerContext.class);
	private final ICommonServiceClient commonServiceClient;
	private final CreationPurpose creationPurpose;

	public EcusInitializerContext(ICommonServiceClient commonServiceClient,
			CreationPurpose creationPurpose) {
		this.commonServiceClient = commonServiceClient;
		this.creationPurpose = creationPurpose;
	}

	public EcuCreatorResult createAndInitEcuFor(String diogenesName)
			throws EcuUtilityException, ControlFlowException {
		// A new creator is built on every call, reading the utility context from the common
		// service client each time; an EcuUtilityException from creation is left for the caller to
		// handle.
		final IEcuCreatorAndInitializer ecuCreatorAndInitializer = new EcuCreatorAndInitializer(
				commonServiceClient.getEcuUtilityContext());
		final EcuCreatorResult ecuCreatorResult = ecuCreatorAndInitializer.createAndInitEcuFor(diogenesName, creationPurpose);
		return ecuCreatorResult;
	}

	public void stopCommunication(IEcuBl ecu) throws ControlFlowException {
		try {
			// An AsamAccessException from stopComm is only logged, so the caller carries on, while
			// a ControlFlowException still propagates.
			getCommunicationEcuServiceClientFor(ecu).stopComm();
		} catch (AsamAccessException e) {
			logger.error("failed stopCommunication", e);
		}
	}

	private ICommunicationEcuServiceClient getCommunicationEcuServiceClientFor(
			IEcuBl ecuBl) {
		return commonServiceClient.getCommunicationEcuServiceClientFor(ecuBl);
	}
}
