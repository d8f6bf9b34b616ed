/*
 * Keeps the given GetTargetStateResponse in a final field and returns that same reference from
 * getData. A null response is not rejected.
 */
package com.ixtatia.ib.vui.modules.preparation.request.targetstate;

import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;

public class TargetStateDataAsccContext	implements ITargetStateData {
	private final GetTargetStateResponse data;

	public TargetStateDataAsccContext(GetTargetStateResponse data) {
		this.data = data;
	}

	@Override
	public GetTargetStateResponse getData() {
		return data;
	}

}
