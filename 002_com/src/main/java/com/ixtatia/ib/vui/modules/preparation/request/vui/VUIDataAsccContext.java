/*
 * Keeps the given GetVUIResponse in a final field and returns that same reference from getData.
 */
package com.ixtatia.ib.vui.modules.preparation.request.vui;

import com.ixtatia.ib.infrastructure.ascc.response.GetVUIResponse;

public class VUIDataAsccContext implements IVUIData {
	private final GetVUIResponse data;

	public VUIDataAsccContext(GetVUIResponse data) {
		this.data = data;
	}

	@Override
	public GetVUIResponse getData() {
		return data;
	}

}
