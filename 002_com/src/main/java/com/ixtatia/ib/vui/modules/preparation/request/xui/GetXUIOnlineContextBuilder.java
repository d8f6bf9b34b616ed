/*
 * Builds a GetXuiOnlineContext from the common and VUI service clients given at construction.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetXUIOnlineContextBuilder implements IBuilder<GetXuiOnlineContext> {

    private final ICommonServiceClient commonServiceClient;
    private final IVuiServiceClient vuiServiceClient;

    public GetXUIOnlineContextBuilder(ICommonServiceClient commonServiceClient, IVuiServiceClient vuiServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.vuiServiceClient = vuiServiceClient;
    }

    /**
     * Each call returns a new context holding the same two client references, and no state is kept
     * between calls.
     */
    @Override
    public GetXuiOnlineContext build() {

        GetXuiOnlineContext moduleContext =
                new GetXuiOnlineContext(commonServiceClient, vuiServiceClient);

        return moduleContext;
    }

}
