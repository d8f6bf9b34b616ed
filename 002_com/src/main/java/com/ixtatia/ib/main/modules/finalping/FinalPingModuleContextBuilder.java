/*
 * Builds a FinalPingModuleContext from a newly created common and main service client; each build
 * call creates its own pair of client objects.
 */
package com.ixtatia.ib.main.modules.finalping;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class FinalPingModuleContextBuilder implements IBuilder<FinalPingModuleContext> {

	@Override
	public FinalPingModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final MainServiceClient mainServiceClient = new MainServiceClient();
		return new FinalPingModuleContext(commonServiceClient, mainServiceClient);
	}

}
