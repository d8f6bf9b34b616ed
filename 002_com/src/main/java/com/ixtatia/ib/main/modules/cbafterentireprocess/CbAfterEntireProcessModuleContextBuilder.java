/*
 * Wires a CbAfterEntireProcessModuleContext from a new common service client and a new main
 * service client.
 */
package com.ixtatia.ib.main.modules.cbafterentireprocess;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * Builds the {@link CbAfterEntireProcessModuleContext} class.
 */
public class CbAfterEntireProcessModuleContextBuilder implements IBuilder<CbAfterEntireProcessModuleContext> {
	@Override
	public CbAfterEntireProcessModuleContext build() {
		// Each call to build creates new client instances, so separate builds share no clients.
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		MainServiceClient mainServiceClient = new MainServiceClient();
		return new CbAfterEntireProcessModuleContext(commonServiceClient, mainServiceClient);
	}
}
