/*
 * Builds a State90ModuleContext wired to a newly created VumServiceClient.
 */
package com.ixtatia.ib.vum.modules.state90;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State90ModuleContextBuilder implements IBuilder<State90ModuleContext> {

	@Override
	public State90ModuleContext build() {
		
		// Each build call makes its own client, so contexts from separate builds never share one.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State90ModuleContext moduleContext = new State90ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
