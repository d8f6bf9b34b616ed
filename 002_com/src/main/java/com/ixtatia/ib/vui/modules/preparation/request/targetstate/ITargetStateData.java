/*
 * Read access to a target-state response from the ASCC online service.
 */
package com.ixtatia.ib.vui.modules.preparation.request.targetstate;

import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;

public interface ITargetStateData {
	
	GetTargetStateResponse getData();

}
