/*
 * Base for backend use cases: subclasses implement execute, and getAsccBlService looks up the
 * backend business-layer service through the global service registry on every call, keeping no
 * state of its own.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;

public abstract class AbstractAsccUsecase {

    public abstract void execute() throws IbAsccException;

    protected static BackendBusinessLayerService getAsccBlService() {
        return getGlobalBlService().getBackendBlService();
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
