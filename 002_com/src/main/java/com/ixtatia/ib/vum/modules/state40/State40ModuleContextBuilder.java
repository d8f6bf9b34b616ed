/*
 * Builds a State40ModuleContext around a newly created VumServiceClient, as an IBuilder that
 * callers invoke once for each context they need.
 */
package com.ixtatia.ib.vum.modules.state40;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State40ModuleContextBuilder implements IBuilder<State40ModuleContext> {

	/**
	 * Each call creates a fresh VumServiceClient, so contexts built here never share one.
	 */
	@Override
	public State40ModuleContext build() {
		
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		// The client goes into the context's constructor, and nothing else is set up before the
		// context is returned.
		State40ModuleContext moduleContext = new State40ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
