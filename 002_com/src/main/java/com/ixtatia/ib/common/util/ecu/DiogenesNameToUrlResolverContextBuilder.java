/*
 * Assembles a DiogenesNameToUrlResolverContext from the services registered in the ServiceRegistry
 * at the moment build is called. Each build also gets a new CommonServiceClient.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

class DiogenesNameToUrlResolverContextBuilder implements IBuilder<DiogenesNameToUrlResolverContext>
{
    /*
     * (non-Javadoc)
     * 
     * @see com.ixtatia.ib.common.IBuilder#build()
     */
    @Override
    public DiogenesNameToUrlResolverContext build()
    {
        // The India service comes from the business layer service, not from the registry directly.
        return new DiogenesNameToUrlResolverContext(
            getGlobalBlService(), 
            getBlService(), 
            getBlService().getIndiaBlService(),
            new CommonServiceClient());
    }

    private BusinessLayerService getBlService()
    {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private GlobalBusinessLayerService getGlobalBlService()
    {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
