package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.usecases.RequestClientDataUtil;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;


public class BackendRequestClientDataBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(BackendRequestClientDataBuilder.class);

	private final BackendRequestData baseData;

	public BackendRequestClientDataBuilder(BackendRequestData baseData) {
		this.baseData = baseData;
	}

	
	/**
	 * Fills the shared client fields into the client data of baseData, in place, as every backend
	 * request gets them. It returns nothing, so callers keep and return their own reference.
	 */
	public void build() {
		new RequestClientDataUtil(getVin()).addClientMetadata(baseData);
	}

	public String getSessionId() {
		return getBlService().getIbSessionId();
	}

	/**
	 * The request id is drawn from buildSessionId rather than from the session id getter used
	 * above.
	 */
	public String getRequestId() {
		return getBlService().buildSessionId();
	}

	public String getVin() {
		return getBlService().getFinLoadedFromVehicle();
	}

	/**
	 * Looked up from the registry on every call; no instance is cached here.
	 */
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
