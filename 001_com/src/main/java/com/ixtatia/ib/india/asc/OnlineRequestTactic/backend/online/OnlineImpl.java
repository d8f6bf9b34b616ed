/*
 * Implements Online by wrapping the given request data in GetAggregateInfoRequestDataImpl. It then
 * runs that request through an OnlineExecutorImpl built from GetAggregateInfoDefinition, the ASCC
 * client and the metainfo provider.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.aggregateInfo.GetAggregateInfoDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.GetAggregateInfoRequestDataImpl;

public class OnlineImpl implements Online {

	private final IAsccOnline asccOnline;
	private Persistence persistence;
	private MetainfoProvider metaInfoProvider;

	public OnlineImpl(IAsccOnline asccOnline, Persistence persistence, MetainfoProvider metaInfoProvider) {
		this.asccOnline = asccOnline;
		this.persistence = persistence;
		this.metaInfoProvider = metaInfoProvider;
	}
	
	
	
	@Override
	public BackendResponseData.GetAggregateInfoResponse getAggreagteInfo(BackendRequestData.GetAggregateInfoRequestData requestData) throws IbBackendException {
		
		GetAggregateInfoRequestDataImpl request = new GetAggregateInfoRequestDataImpl(requestData);
		try {
			// A new executor is built on every call. Its generic response is cast to
			// GetAggregateInfoResponse, which relies on GetAggregateInfoDefinition producing that
			// type.
			return (BackendResponseData.GetAggregateInfoResponse) new OnlineExecutorImpl<>(new GetAggregateInfoDefinition(), asccOnline, metaInfoProvider).execute(request);
		}catch(OnlineRequestAccessException e) {
			// OnlineRequestAccessException leaves this method as an unchecked
			// IllegalStateException after its stack trace is printed. The only checked exception
			// callers see is IbBackendException.
			e.printStackTrace();
			//TODO log an exception
			throw new IllegalStateException(e);
		}

	}

}
