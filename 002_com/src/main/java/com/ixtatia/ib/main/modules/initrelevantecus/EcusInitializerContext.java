/*
 * Sits between the ECU loader and the common service client. It creates and initializes single
 * ECUs for a creation purpose fixed at construction, stops an ECU's communication, and forwards
 * presenter calls. Every presenter method fetches the EcuUtilityContext from the service client on
 * each call rather than holding it. So each call acts on whatever context the client returns at
 * that moment.
 */
package com.ixtatia.ib.main.modules.initrelevantecus;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommunicationEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class EcusInitializerContext {

	private static final IBProtocol logger = IBProtocol.getLogger(EcusInitializerContext.class);

	private final ICommonServiceClient commonServiceClient;
	private final CreationPurpose creationPurpose;

	EcusInitializerContext(ICommonServiceClient commonServiceClient, CreationPurpose creationPurpose) {
		this.commonServiceClient = commonServiceClient;
		this.creationPurpose = creationPurpose;
	}

	/**
	 * Builds a new EcuCreatorAndInitializer on every call, so no creator object carries over from
	 * one ECU to the next. EcuUtilityException and ControlFlowException pass through to the
	 * caller, which decides how to log them.
	 */
	public EcuCreatorResult createAndInitEcuFor(String diogenesName) throws EcuUtilityException, ControlFlowException {
		IEcuCreatorAndInitializer ecuCreatorAndInitializer = new EcuCreatorAndInitializer(
				commonServiceClient.getEcuUtilityContext());
		EcuCreatorResult ecuCreatorResult = ecuCreatorAndInitializer.createAndInitEcuFor(diogenesName, creationPurpose);
		return ecuCreatorResult;
	}
	
	/**
	 * An AsamAccessException from stopping is logged and swallowed, so the loader goes on to the
	 * next ECU. A ControlFlowException still propagates.
	 */
	public void stopCommunication(IEcuBl ecu) throws ControlFlowException {
		try {
			getCommunicationEcuServiceClientFor(ecu).stopComm();
		} catch (AsamAccessException e) {
			logger.error("failed stopCommunication", e);
		}
	}
	
	private ICommunicationEcuServiceClient getCommunicationEcuServiceClientFor(IEcuBl ecuBl) {
		return commonServiceClient.getCommunicationEcuServiceClientFor(ecuBl);
	}

	public EcuUtilityContext getEcuUtilityContext() {
		return commonServiceClient.getEcuUtilityContext();
	}

	public void createAndShowEcuInitPresenter() {
		commonServiceClient.getEcuUtilityContext().createAndShowEcuInitPresenter();
	}

	public void incEcuInitPresentationCount(int size) {
		commonServiceClient.getEcuUtilityContext().incEcuInitPresentationCount(size);
	}

	public void incCurrentEcuPresentationIndex() {
		commonServiceClient.getEcuUtilityContext().incCurrentEcuPresentationIndex();
	}

	public void setEcuInitPresentationName(String diogenesName) {
		commonServiceClient.getEcuUtilityContext().setEcuInitPresentationName(diogenesName);
	}

	public void hideAndRemoveEcuInitPresenter() {
		commonServiceClient.getEcuUtilityContext().hideAndRemoveEcuInitPresenter();
	}

}
