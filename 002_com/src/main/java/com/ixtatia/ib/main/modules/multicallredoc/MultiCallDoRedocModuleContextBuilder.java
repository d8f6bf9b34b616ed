/*
 * Builds the multi-call redoc context by pairing the state id given at construction with a main
 * service client.
 */
package com.ixtatia.ib.main.modules.multicallredoc;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class MultiCallDoRedocModuleContextBuilder implements IBuilder<MultiCallDoRedocModuleContext> {
	private final int stateId;

	public MultiCallDoRedocModuleContextBuilder(int stateId) {
		this.stateId = stateId;

	}

	@Override
	public MultiCallDoRedocModuleContext build() {
		// A new client is created on each build call.
		MainServiceClient mainServiceClient = new MainServiceClient();

		return new MultiCallDoRedocModuleContext(mainServiceClient, stateId);
	}
}
