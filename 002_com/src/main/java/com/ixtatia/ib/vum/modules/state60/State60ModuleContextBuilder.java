/*
 * Builds a State60ModuleContext wired to a newly created VumServiceClient.
 */
package com.ixtatia.ib.vum.modules.state60;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State60ModuleContextBuilder implements IBuilder<State60ModuleContext> {

	@Override
	public State60ModuleContext build() {
		
		// Each build call makes its own client, so contexts from separate builds never share one.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State60ModuleContext moduleContext = new State60ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
