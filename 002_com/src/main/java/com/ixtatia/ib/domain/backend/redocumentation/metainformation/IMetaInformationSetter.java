/*
 * Contract for steps that add metadata to a service request wrapper by changing it in place.
 */
package com.ixtatia.ib.domain.backend.redocumentation.metainformation;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

public interface IMetaInformationSetter {

	void process(BackendCommons.ServiceRequestWrapper serviceRequestWrapper);
}
