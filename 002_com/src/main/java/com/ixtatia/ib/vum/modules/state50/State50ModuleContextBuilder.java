/*
 * Builds a State50ModuleContext wired to a newly created VumServiceClient.
 */
package com.ixtatia.ib.vum.modules.state50;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State50ModuleContextBuilder implements IBuilder<State50ModuleContext> {

	@Override
	public State50ModuleContext build() {
		
		// Each build call makes its own client, so contexts from separate builds never share one.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State50ModuleContext moduleContext = new State50ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
