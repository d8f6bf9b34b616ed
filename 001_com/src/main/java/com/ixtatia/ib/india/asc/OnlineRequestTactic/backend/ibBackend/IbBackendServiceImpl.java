/*
 * Lazily creates one IbBackendImpl around the DefaultBackendAccess from the service registry and
 * caches it until the diagnostic service stops. The stop callback clears the cache and unregisters
 * the listener, so the next getIbAscc builds a new backend and registers again. getPersistence
 * here returns null.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.ibBackend;

import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.baseUseCase.DefaultBackendAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online.Persistence;

public class IbBackendServiceImpl implements IbBackendService, DiagServiceListener {

    private IbBackend ibAsccImpl;

    @Override
    public IbBackend getIbAscc() {
        if (ibAsccImpl == null) {
            DefaultBackendAccess asccAccessService = ServiceRegistry.INSTANCE
                    .getService(DefaultBackendAccess.class);
            // The listener is added only when a new backend is built, so each cached backend
            // matches one registration.
            ibAsccImpl = new IbBackendImpl(asccAccessService);
            DiagServiceMonitor.getInstance().addListener(this);
        }
        return ibAsccImpl;
    }

    @Override
    public void diagserviceStarted() {
    }

    @Override
    public void diagserviceStopped() {
        this.ibAsccImpl = null;
        DiagServiceMonitor.getInstance().removeListener(this);
    }

	@Override
	public Persistence getPersistence() {
		return null;
	}
}
