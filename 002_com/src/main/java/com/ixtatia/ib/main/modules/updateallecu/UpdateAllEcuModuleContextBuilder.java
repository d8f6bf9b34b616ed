/*
 * Builds an UpdateAllEcuModuleContext around the service client passed to the constructor; every
 * context built by one builder shares that same client, and each build call returns a new context.
 */
package com.ixtatia.ib.main.modules.updateallecu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;

/**
 * This is the {@link IBuilder} for {@link UpdateAllEcuModuleContext}.
 *
 */
public class UpdateAllEcuModuleContextBuilder implements IBuilder<UpdateAllEcuModuleContext> {

	private final ICommonServiceClient commonServiceClient;

	public UpdateAllEcuModuleContextBuilder(ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;
	}

	@Override
	public UpdateAllEcuModuleContext build() {
		UpdateAllEcuModuleContext moduleContext = new UpdateAllEcuModuleContext(commonServiceClient);

		return moduleContext;
	}
}
