/*
 * Builds a DiogenesNameToUrlResolverContext from services looked up in ServiceRegistry and a newly
 * created CommonServiceClient. Each build repeats the lookups, so the context reflects the
 * registry at that moment.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

/**
 * Builder for DiogenesNameToUrlResolverContext
 */
class DiogenesNameToUrlResolverContextBuilder implements IBuilder<DiogenesNameToUrlResolverContext> {

    /**
     * {@inheritDoc}
     */
    @Override
    public DiogenesNameToUrlResolverContext build() {
        // Argument order must match the context constructor. The India service comes from the
        // business layer service, not from the registry.
        return new DiogenesNameToUrlResolverContext(
                getGlobalBlService(),
                getBlService(),
                getBlService().getIndiaBlService(),
                new CommonServiceClient()
                );
    }

    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
