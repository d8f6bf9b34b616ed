/*
 * Answers per-ECU questions (diagnostic name, master status) by resolving an ECU-specific service
 * client from the shared common service client on each call. It also builds the narrower context
 * used by the author-callback performance provider, passing on that same service client together
 * with an EcuManager.
 */
package com.ixtatia.ib.common.logbook.extensions;

import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class LogBookProviderContext {
	
	private final ICommonServiceClient commonServiceClient;
	
	/**
	 * Constructor
	 * @param commonServiceClient
	 */
	public LogBookProviderContext(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}
	
	/**
	 * Nothing is cached; each call resolves the ECU's service client again.
	 */
	public String getDiogenesName(final IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).getDiogenesName();
	}
	
	public boolean isMasterEcu(final IEcuBl ecu) {
		return getCommonEcuServiceClient(ecu).isMasterEcu();
	}
	
	private ICommonEcuServiceClient getCommonEcuServiceClient(final IEcuBl ecu) {		
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}
	
	/**
	 * Package-private, so only classes in this package can obtain the callback provider's context.
	 */
	PerformanceAuthorCallBackProviderContext createPerformanceAuthorCallBackProviderContext(final EcuManager ecuManager) {
		return new PerformanceAuthorCallBackProviderContext(commonServiceClient, ecuManager);
	}
}
