package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

import java.util.List;

public class DestinationWrapper implements BackendCommons.Destination {

	private final Destination objectToWrap;

	public DestinationWrapper(Destination objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	@Override
	public List<String> getRestrictions() {
		// Returns the bound list itself, not a copy. Throws a NullPointerException if the
		// destination has no restrictions element.
		return objectToWrap.getRestrictions().getRestriction();
	}

}
