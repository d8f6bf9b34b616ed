/*
 * Builds a State80ModuleContext wired to a newly created VumServiceClient.
 */
package com.ixtatia.ib.vum.modules.state80;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.vum.serviceclient.IVumServiceClient;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

public class State80ModuleContextBuilder implements IBuilder<State80ModuleContext> {

	@Override
	public State80ModuleContext build() {
		
		// Each build call makes its own client, so contexts from separate builds never share one.
		IVumServiceClient vumServiceClient = new VumServiceClient();
		
		State80ModuleContext moduleContext = new State80ModuleContext(vumServiceClient);
				
		return moduleContext;
	}

}
