/*
 * Declares the one backend call that fetches aggregate information: request data goes in, and the
 * matching response or an IbBackendException comes out.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

public interface Online {

	BackendResponseData.GetAggregateInfoResponse getAggreagteInfo(BackendRequestData.GetAggregateInfoRequestData requestData) throws IbBackendException;

}
