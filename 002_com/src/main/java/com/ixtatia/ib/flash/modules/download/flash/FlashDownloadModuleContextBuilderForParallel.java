/*
 * Builds a FlashDownloadModuleContextForParallel from newly created common and flash service
 * clients and the state data passed to the constructor.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class FlashDownloadModuleContextBuilderForParallel implements IBuilder<FlashDownloadModuleContextForParallel> {

	private final StateData stateData;

	public FlashDownloadModuleContextBuilderForParallel(StateData stateData) {
		this.stateData = stateData;
	}

	@Override
	public FlashDownloadModuleContextForParallel build() {
		// New clients are made on every build, so each context gets its own pair rather than
		// sharing one.
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		FlashServiceClient flashServiceClient = new FlashServiceClient();

		FlashDownloadModuleContextForParallel moduleContext = new FlashDownloadModuleContextForParallel(commonServiceClient, flashServiceClient, stateData);

		return moduleContext;
	}

}
