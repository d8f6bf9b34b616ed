/*
 * Backend facade for the aggregate-info use case: it takes the aggregate-info request data and
 * returns the matching response, reporting failure through IbBackendException.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

/**
 * IbBackend interface for abstracting access to the backend use cases.
 * 
 */
public interface IbBackendOnline {

    BackendResponseData.GetAggregateInfoResponse getAggreagteInfo(
            BackendRequestData.GetAggregateInfoRequestData requestData) throws IbBackendException;

}
