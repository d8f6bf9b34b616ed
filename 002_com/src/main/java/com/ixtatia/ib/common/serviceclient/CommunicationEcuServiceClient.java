/*
 * Controls communication for one ECU: each method looks up the ASAM business-layer service through
 * the ServiceRegistry and forwards the stored ECU to its stop, start or delayed stop-and-start
 * routine. Nothing is cached between calls.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CommunicationEcuServiceClient implements ICommunicationEcuServiceClient {
	private final IEcuBl ecu;

	public CommunicationEcuServiceClient(IEcuBl ecuBl) {
		this.ecu = ecuBl;
	}

	@Override
	public void stopStartCommWithDelayAndPubCommErrorCheck(final long delay, final boolean withMMI)
			throws ControlFlowException, EcuBlServiceException, PubCommErrorCheckException {
		// Delay and MMI flag are passed through unchanged, so their meaning and unit are whatever
		// the ASAM service applies.
		getAsamBlService().stopStartCommWithDelayAndPubCommErrorCheck(ecu, delay, withMMI);
	}

	@Override
	public void stopCommWithPubCommErrorCheck() throws ControlFlowException, PubCommErrorCheckException, AsamAccessException {
		getAsamBlService().stopCommWithPubCommErrorCheck(ecu);
	}

	@Override
	public void stopComm() throws ControlFlowException, AsamAccessException {
		// Differs from stopCommWithPubCommErrorCheck only in the service routine called; this
		// plain variant cannot throw PubCommErrorCheckException.
		getAsamBlService().stopComm(ecu);
	}

	@Override
	public void startComm() throws AsamAccessException, ControlFlowException {
		getAsamBlService().startComm(ecu);
	}

	private AsamBusinessLayerService getAsamBlService() {
		return getBlService().getAsamBlService();
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}
}
