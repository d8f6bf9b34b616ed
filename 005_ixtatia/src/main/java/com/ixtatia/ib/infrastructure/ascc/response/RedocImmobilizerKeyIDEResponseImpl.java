/*
 * Response type with no state of its own; toString prefixes a label to Object's
 * class-name-and-hash text.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class RedocImmobilizerKeyIDEResponseImpl extends RedocResponse implements BackendResponseData.RedocImmobilizerKeyIDEResponse {

	@Override
	public String toString() {
		return "RedocImmobilizerKeyIDEResponse [] " + super.toString();
	}

}
