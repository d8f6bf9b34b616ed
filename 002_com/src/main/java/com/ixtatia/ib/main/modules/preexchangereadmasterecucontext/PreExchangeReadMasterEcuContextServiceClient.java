/*
 * Gives the master-ECU context step two sources of ECUs: the ECU handed to the constructor and the
 * master ECU looked up on each call through the business layer service in the registry.
 */
package com.ixtatia.ib.main.modules.preexchangereadmasterecucontext;

import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class PreExchangeReadMasterEcuContextServiceClient {
	/**
	 * A registry lookup on each call; nothing is cached here.
	 */
	public static BusinessLayerService bLService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private final IEcuBl ecuBl;

	public PreExchangeReadMasterEcuContextServiceClient(final IEcuBl ecuBl) {
		this.ecuBl = ecuBl;
	}

	/**
	 * Returns the constructor's ECU without any lookup, even though the signature declares the
	 * service exception.
	 */
	public IEcuBl getEcu() throws EcuBlServiceException {
		return ecuBl;
	}

	public IEcuBl getMasterEcu() throws EcuBlServiceException, MissingMasterEcuException {
		return bLService().getMasterEcu();
	}
}
