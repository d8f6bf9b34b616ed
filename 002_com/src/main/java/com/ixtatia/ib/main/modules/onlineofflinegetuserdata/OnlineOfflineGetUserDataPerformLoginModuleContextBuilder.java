/*
 * Builds the login module context on top of a newly created main service client, so each build
 * call yields its own client and context with nothing shared between builds.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class OnlineOfflineGetUserDataPerformLoginModuleContextBuilder
		implements IBuilder<OnlineOfflineGetUserDataPerformLoginModuleContext> {
	public OnlineOfflineGetUserDataPerformLoginModuleContextBuilder() {
	}

	@Override
	public OnlineOfflineGetUserDataPerformLoginModuleContext build() {
		// The client is created here rather than passed in, which makes this the only place the
		// context's dependency is chosen.
		IMainServiceClient mainServiceClient = new MainServiceClient();
		
		OnlineOfflineGetUserDataPerformLoginModuleContext moduleContext = 
				new OnlineOfflineGetUserDataPerformLoginModuleContext(mainServiceClient);
		
		return moduleContext;
	}
}
