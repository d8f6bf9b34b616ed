/*
 * Implements IBuilder for State10ModuleContext: build pairs a new context with a new
 * VumServiceClient and returns it, ready for State10Module.
 */
package com.ixtatia.ib.vum.modules.state10;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State10ModuleContextBuilder implements IBuilder<State10ModuleContext> {

	/**
	 * Each call creates a fresh VumServiceClient, so contexts built here never share one.
	 */
	@Override
	public State10ModuleContext build() {
		
		// Typed as the interface, so the context depends only on IVumServiceClient.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State10ModuleContext moduleContext = new State10ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
