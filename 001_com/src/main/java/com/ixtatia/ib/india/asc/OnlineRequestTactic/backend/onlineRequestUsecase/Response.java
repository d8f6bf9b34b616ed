/*
 * Base class for backend responses. Each instance owns one AsccInformation that both
 * getAsccInformation and getBackendInformation return, so data set through either view lands in
 * the same object.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.AsccInformation;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;

public abstract class Response implements BackendResponseData.BackendResponseDataWithInfo{

	private final AsccInformation asccInformation = new AsccInformation();
	
	protected Response() {
		super();
	}

	public AsccInformation getAsccInformation() {
		return this.asccInformation;
	}
	

	@Override
	public BackendResponseData.BackendInformation getBackendInformation() {
		return this.asccInformation;
	}

}
