/*
 * Chooses the update calculation client from the business layer's IB modes: a VuiServiceClient
 * when MBOS is supported, otherwise a VpServiceClient.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.vp.serviceclient.VpServiceClient;
import com.ixtatia.ib.vui.serviceclient.VuiServiceClient;

public class UpdateCalculationServiceClientProxy {

    /**
     * Each call builds a new client, and the mode check runs again every time, so nothing carries
     * over between calls.
     */
    public IUpdateCalculationServiceClient getUpdateCalculationServiceClient() {
        if (this.getBlService().getIbModes().supports(IbMode.MBOS)) {
            return new VuiServiceClient();
        }
        return new VpServiceClient();
    }

    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
