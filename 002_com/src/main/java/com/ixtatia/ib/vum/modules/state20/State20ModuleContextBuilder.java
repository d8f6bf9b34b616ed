/*
 * Implements IBuilder for State20ModuleContext: build pairs a new context with a new
 * VumServiceClient and returns it, ready for State20Module.
 */
package com.ixtatia.ib.vum.modules.state20;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State20ModuleContextBuilder implements IBuilder<State20ModuleContext> {

	/**
	 * Each call creates a fresh VumServiceClient, so contexts built here never share one.
	 */
	@Override
	public State20ModuleContext build() {
		
		// Typed as the interface, so the context depends only on IVumServiceClient.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State20ModuleContext moduleContext = new State20ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
