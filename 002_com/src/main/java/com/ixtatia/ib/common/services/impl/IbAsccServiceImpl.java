/*
 * Lazily builds one IbAscc for each diagnostic service run and drops it when that service stops.
 * The first getIbAscc call creates it from the registered AsccAccess and subscribes to the
 * monitor. diagserviceStopped clears it and unsubscribes, so the next getIbAscc call builds a new
 * instance and subscribes again.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.ascc.IbAscc;
import com.ixtatia.ib.infrastructure.ascc.IbAsccImpl;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;

public class IbAsccServiceImpl implements IbAsccService, DiagServiceListener {

	private IbAscc ibAscc;

	@Override
	public IbAscc getIbAscc() {
		if (ibAscc == null) {
			final AsccAccess ascc = ServiceRegistry.INSTANCE.getService(AsccAccess.class);
			ibAscc = new IbAsccImpl(ascc);
			DiagServiceMonitor.getInstance().addListener(this);
		}
		return ibAscc;
	}

	@Override
	public void diagserviceStarted() {
	}

	@Override
	public void diagserviceStopped() {
		ibAscc = null;
		DiagServiceMonitor.getInstance().removeListener(this);
	}
}
