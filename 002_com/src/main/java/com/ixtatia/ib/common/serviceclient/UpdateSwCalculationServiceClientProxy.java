package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.VpServiceClient;

/**
 * Proxy which creates the appropriate Update Sw Calculation serviceClient based
 * upon the Ibmode
 */
public class UpdateSwCalculationServiceClientProxy {

    
    /**
     * This method returns the appropriate Update sw calculation serviceClient
     * based on the selected mode
     *
     * @return an instance of current serviceClient
     */
    public IUpdateSwCalculationServiceClient<?> getupdateSwCalculationServiceClient() {
        // A new client is created on every call. If MBOS is supported, TsServiceClient is used;
        // any other mode combination falls back to VpServiceClient.
        if (getBlService().getIbModes().supports(IbMode.MBOS)) {
            return new TsServiceClient();
        } else { // default
            return new VpServiceClient();
        }
    }

    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
