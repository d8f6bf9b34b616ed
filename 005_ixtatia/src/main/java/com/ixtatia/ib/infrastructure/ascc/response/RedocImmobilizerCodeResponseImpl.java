/*
 * Response type with no state of its own; toString prefixes a label to Object's
 * class-name-and-hash text.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class RedocImmobilizerCodeResponseImpl extends RedocResponse implements BackendResponseData.RedocImmobilizerCodeResponse {

	@Override
	public String toString() {
		return "RedocImmobilizerCodeResponse [] " + super.toString();
	}

}
