/*
 * Creates a ZkbTacticContext from the services currently registered in the ServiceRegistry,
 * looking them up again on each build call so every context reflects the registry at that moment.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;

import java.util.Optional;

class ZkbTacticContextBuilder implements IBuilder<ZkbTacticContext>
{

    public ZkbTacticContextBuilder()
    {
    }

    @Override
    public ZkbTacticContext build()
    {
        final Optional<BusinessLayerService> blService = ServiceRegistry.INSTANCE
                .getOptionalService(BusinessLayerService.class);
        final GlobalBusinessLayerService globalBusinessLayerService = ServiceRegistry.INSTANCE
                .getService(GlobalBusinessLayerService.class);
        // A missing BusinessLayerService is passed as null, which the context turns back into an
        // empty Optional.
        return new ZkbTacticContext(globalBusinessLayerService, blService.orElse(null));
    }

}
