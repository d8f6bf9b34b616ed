/*
 * Gives the author-callback provider the two lookups it needs, both fixed at construction. It gets
 * an ECU's IbIndiaData through the ECU-specific client resolved from the common service client,
 * and it finds ECUs by diagnostic name through the EcuManager.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;

import java.util.Optional;

class PerformanceAuthorCallBackProviderContext {

	private final ICommonServiceClient commonServiceClient;
	private final EcuManager ecuManager;

	/**
	 * Constructor
	 * @param commonServiceClient
	 * @param ecuManager
	 */
	PerformanceAuthorCallBackProviderContext(final ICommonServiceClient commonServiceClient,
			final EcuManager ecuManager) {
		this.commonServiceClient = commonServiceClient;
		this.ecuManager = ecuManager;
	}

	/**
	 * Each call resolves the ECU-specific client afresh, then asks it for the India data that
	 * holds the ECU's file path provider.
	 */
	IbIndiaData getIbIndiaData(final IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getIbIndiaData();
	}

	private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {		
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * 
	 * @param diogenesName of the ecu
	 */
	Optional<IEcuBl> getEcuByDiogName(final String diogenesName) {		
		// Returns whatever Optional the EcuManager gives back; an empty result makes the override
		// check report false.
		return ecuManager.getEcuByDiogName(diogenesName);
	}
}
