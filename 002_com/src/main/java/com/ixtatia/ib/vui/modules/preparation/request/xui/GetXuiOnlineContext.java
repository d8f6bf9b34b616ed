/*
 * Gives GetXUIOnline access to the two service clients without exposing them. The request is read
 * from the VUI client and sent through the ASCC service that the common client provides. A
 * response can also be written back to the VUI client.
 */
package com.ixtatia.ib.vui.modules.preparation.request.xui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetXuiOnlineContext {

    private final ICommonServiceClient commonServiceClient;
    private final IVuiServiceClient vuiServiceClient;

    /**
     * Package-private, so outside this package a context is obtained through
     * GetXUIOnlineContextBuilder.
     */
    GetXuiOnlineContext(ICommonServiceClient commonServiceClient, IVuiServiceClient vuiServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.vuiServiceClient = vuiServiceClient;
    }

    /**
     * Returns whatever request the VUI client currently holds, so that client must be filled
     * before the online call runs.
     */
    GetXUIRequest getXUIRequest() {
        return vuiServiceClient.getXUIRequest();
    }

    /**
     * The ASCC service is looked up again on every call, so a replaced service on the common
     * client takes effect on the next request.
     */
    public Validated<GetXUIResponse> getXUI(GetXUIRequest request)
            throws IbAsccException, IbAsccOnlineInitializationException {
        return getAsccService().getIbAscc().getOnline().getXUI(request);
    }

    /**
     * Writes the response into the VUI client, where later steps can read it back.
     */
    public void storeXUIResponse(GetXUIResponse response) {
        vuiServiceClient.setXUIResponse(response);
    }

    private IbAsccService getAsccService() {
        return commonServiceClient.getIbAsccService();
    }

}
