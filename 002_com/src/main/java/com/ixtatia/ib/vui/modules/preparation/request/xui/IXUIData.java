/*
 * Read access to a GetXUIResponse.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;

public interface IXUIData {
    GetXUIResponse getData();
}
