/*
 * Context for online backend calls. It adds an Online service and a CommonServiceClient, both
 * fixed at construction, to the base logging hooks.
 */
package com.ixtatia.ib.domain.backend.context;

import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.infrastructure.backend.service.Online;

public class IbBackendOnlineContext extends BaseBackendContext {
	private final Online online;
	private final CommonServiceClient commonServiceClient;

	/**
	 * Package-private, so IbBackendOnlineContextBuilder creates the instances.
	 */
	IbBackendOnlineContext(final Online online, final CommonServiceClient commonServiceClient) {
		this.online = online;
		this.commonServiceClient = commonServiceClient;
	}

	public Online getAsccOnline() {
		return online;
	}

	public CommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}

}
