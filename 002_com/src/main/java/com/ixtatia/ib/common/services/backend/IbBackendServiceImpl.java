/*
 * Lazily builds one IbBackend from the registry's BackendAccess service and drops it when the
 * diagnostic service stops. The first getIbAscc call creates the instance and registers this
 * object as a listener. diagserviceStopped clears the field and unregisters, so the next getIbAscc
 * builds a fresh instance and registers again.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.backend.service.BackendAccess;

/**
 * Implementation of {@link IbBackendService}
 */
public class IbBackendServiceImpl implements IbBackendService, DiagServiceListener 
{
	private IbBackend ibAsccImpl;

	@Override
	public IbBackend getIbAscc() 
	{
		if (this.ibAsccImpl == null) 
		{
			final BackendAccess asccAccessService = ServiceRegistry.INSTANCE.getService(BackendAccess.class);  
			this.ibAsccImpl = new IbBackendImpl(asccAccessService);
			DiagServiceMonitor.getInstance().addListener(this);
		}
		return this.ibAsccImpl;
	}

	/**
	 * Nothing to do on start, because the instance is created on demand.
	 */
	@Override
	public void diagserviceStarted() 
	{
	}

	@Override
	public void diagserviceStopped() 
	{
		this.ibAsccImpl = null;
		DiagServiceMonitor.getInstance().removeListener(this);
	}

}
