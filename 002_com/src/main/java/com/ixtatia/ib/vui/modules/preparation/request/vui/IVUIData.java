/*
 * Read access to a GetVUIResponse from the ASCC online service.
 */
package com.ixtatia.ib.vui.modules.preparation.request.vui;

import com.ixtatia.ib.infrastructure.ascc.response.GetVUIResponse;

public interface IVUIData {

	GetVUIResponse getData();

}
