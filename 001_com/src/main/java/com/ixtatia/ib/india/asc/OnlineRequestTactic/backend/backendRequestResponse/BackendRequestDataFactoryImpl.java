/*
 * Builds aggregate-info requests as GetAggregateInfoRequestDataImpl instances.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.GetAggregateInfoRequestDataImpl;

public final class BackendRequestDataFactoryImpl implements BackendRequestDataFactory {

	
    
	@Override
	public BackendRequestData.GetAggregateInfoRequestData createGetAggreagteInfo(String aggreagteNumber, String aggregate_type
			, String searchCategory) {		
			// Passes number, search category and then type, so the last two are swapped relative
			// to this method's parameter order.
			return new GetAggregateInfoRequestDataImpl(aggreagteNumber, searchCategory, aggregate_type);
	}
}
