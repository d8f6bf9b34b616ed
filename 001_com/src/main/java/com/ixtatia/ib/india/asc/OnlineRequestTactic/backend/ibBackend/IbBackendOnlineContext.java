/*
 * Holder passed to IbBackendOnlineImpl that pairs the Online access with a CommonServiceClient;
 * both fields are fixed at construction, and the package-private constructor keeps creation inside
 * this package.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.CommonServiceClient;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Online;

/**
 * context to execute online calls
 *
 */
public class IbBackendOnlineContext {

    private final Online online;
	private final CommonServiceClient commonServiceClient;

    IbBackendOnlineContext(Online online, CommonServiceClient commonServiceClient) {
        this.online = online;
        this.commonServiceClient=commonServiceClient;
    }

    /**
     * Returns the Online that backend calls are forwarded to.
     */
    public Online getAsccOnline() {
        return online;
    }



	public CommonServiceClient getCommonServiceClient() {
		return commonServiceClient;
	}
}
