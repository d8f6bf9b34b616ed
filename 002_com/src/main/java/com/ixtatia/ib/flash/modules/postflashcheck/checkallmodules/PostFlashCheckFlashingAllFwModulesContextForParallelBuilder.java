/*
 * Builds the parallel-run post-flash check context by pairing the state data given at construction
 * with a FlashServiceClient. Each call to build creates a new client, so contexts built from one
 * builder never share a client.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;

public class PostFlashCheckFlashingAllFwModulesContextForParallelBuilder
		implements IBuilder<PostFlashCheckFlashingAllFwModulesContextForParallel> {
	private final StateData stateData;

	public PostFlashCheckFlashingAllFwModulesContextForParallelBuilder(StateData stateData) {
		this.stateData = stateData;
	}

	@Override
	public PostFlashCheckFlashingAllFwModulesContextForParallel build() {
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		return new PostFlashCheckFlashingAllFwModulesContextForParallel(flashServiceClient, stateData);
	}
}
