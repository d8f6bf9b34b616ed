/*
 * Base for update calculation clients. It answers the model range, timestamp and getIbFbvPath from
 * the registered BusinessLayerService, and these three methods are final, so subclasses supply
 * only the remaining interface methods.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

public abstract class UpdateCalculationServiceClient implements IUpdateCalculationServiceClient {

    protected UpdateCalculationServiceClient() {
    }

    @Override
    public final String getModelRange() {
        return getBlService().getModelRange();
    }

    @Override
    public final long getTimestamp() {
        return getBlService().getTimestamp();
    }

    @Override
    public final String getIbFbvPath() {
        return getBlService().getIbFbvPath();
    }

    /**
     * Looked up on each call rather than cached, so every getter reads the currently registered
     * service.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
