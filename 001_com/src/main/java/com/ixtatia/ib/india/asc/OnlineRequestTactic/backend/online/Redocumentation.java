/*
 * Declares two redocumentation operations: sending a wrapped service request for a use case, and
 * fetching an existing HV battery info redoc job for an aggregate number as request data, which is
 * empty when there is none.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendRequestData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import java.util.Optional;

public interface Redocumentation {
	
	void doRedoc(BackendCommons.ServiceRequestWrapper serviceRequestWrapper, Usecase usecase) throws IbBackendException;
	
	Optional<BackendRequestData.DocumentHVBatteryInfoRequestData> getRedocHVBatteryInfoRequest(final String aggNo, final ServiceJobExtractionMode serviceJobExtractionMode);

}
