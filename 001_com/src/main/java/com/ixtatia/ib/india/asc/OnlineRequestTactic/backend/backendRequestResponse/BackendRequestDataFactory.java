/*
 * Creates aggregate-info request data from an aggregate number, an aggregate type and a search
 * category.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

public interface BackendRequestDataFactory {

	public BackendRequestData.GetAggregateInfoRequestData createGetAggreagteInfo(String aggreagteNumber, String aggregate_type, String searchCategory);
	
}
