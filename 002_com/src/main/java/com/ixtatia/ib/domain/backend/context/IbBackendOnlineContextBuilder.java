/*
 * Builds an IbBackendOnlineContext around the given Online service and creates a new
 * CommonServiceClient on each build call, so contexts never share a client.
 */
package com.ixtatia.ib.domain.backend.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.infrastructure.backend.service.Online;

public class IbBackendOnlineContextBuilder implements IBuilder<IbBackendOnlineContext> {

	private final Online online;

	public IbBackendOnlineContextBuilder(final Online online) {
		this.online = online;
	}

	@Override
	public IbBackendOnlineContext build() {
		return new IbBackendOnlineContext(online, new CommonServiceClient());
	}

}
