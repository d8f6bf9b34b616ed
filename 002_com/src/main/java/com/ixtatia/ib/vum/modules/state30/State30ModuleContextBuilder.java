/*
 * Builds a State30ModuleContext around a newly created VumServiceClient, as an IBuilder that
 * callers invoke once for each context they need.
 */
package com.ixtatia.ib.vum.modules.state30;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State30ModuleContextBuilder implements IBuilder<State30ModuleContext> {

	/**
	 * Each call creates a fresh VumServiceClient, so contexts built here never share one.
	 */
	@Override
	public State30ModuleContext build() {
		
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		// The client goes into the context's constructor, and nothing else is set up before the
		// context is returned.
		State30ModuleContext moduleContext = new State30ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
