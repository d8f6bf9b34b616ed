/*
 * Adapts an XML-bound Destination to the backend Destination interface, exposing the wrapped
 * object itself and its restriction strings.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper;

import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;

import java.util.List;

public class DestinationWrapper implements BackendCommons.Destination {

	private final com.ixtatia.ascc.xmlBind.common.Destination objectToWrap;

	
	public DestinationWrapper(final com.ixtatia.ascc.xmlBind.common.Destination objectToWrap) {
		super();
		this.objectToWrap = objectToWrap;
	}

	public com.ixtatia.ascc.xmlBind.common.Destination getDestination() {
		return objectToWrap;
	}

	@Override
	public List<String> getRestrictions() {
		// Reaches through the restrictions element, so a destination whose getRestrictions()
		// returns null makes this throw NullPointerException.
		return objectToWrap.getRestrictions().getRestriction();
	}

}
