/*
 * Base class for backend requests. Each instance creates its own StatisticInformationImpl and
 * exposes it as BackendRequestData.StatisticInformation, so statistics are filled on the request
 * itself.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.StatisticInformationImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;

public abstract class Request {

	private final StatisticInformationImpl statisticInformation = new StatisticInformationImpl();
		
	protected Request() {
		super();
	}


	public BackendRequestData.StatisticInformation getStatisticInformation() {
		return this.statisticInformation;
	}

}
