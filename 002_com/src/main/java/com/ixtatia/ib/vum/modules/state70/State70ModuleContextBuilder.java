/*
 * Builds a State70ModuleContext wired to a newly created VumServiceClient.
 */
package com.ixtatia.ib.vum.modules.state70;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State70ModuleContextBuilder implements IBuilder<State70ModuleContext> {

	@Override
	public State70ModuleContext build() {
		
		// Each build call makes its own client, so contexts from separate builds never share one.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State70ModuleContext moduleContext = new State70ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
