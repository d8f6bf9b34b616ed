/*
 * Holds a GetXUIResponse in an IXUIData and returns it unchanged.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;

public class XUIDataAsccContext implements IXUIData {

    /**
     * Set once at construction and returned as the same reference. Null is not checked.
     */
    private final GetXUIResponse data;

    public XUIDataAsccContext(GetXUIResponse data) {
        this.data = data;
    }

    @Override
    public GetXUIResponse getData() {
        return data;
    }
}
