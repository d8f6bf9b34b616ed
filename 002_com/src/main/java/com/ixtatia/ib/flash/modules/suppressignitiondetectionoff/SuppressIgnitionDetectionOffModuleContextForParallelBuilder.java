/*
 * Wraps a newly constructed FlashServiceClient in a parallel Off context, so each build call
 * yields a context with its own client instance. It takes no ECU; the ECUs come later from the
 * context's list.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionoff;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class SuppressIgnitionDetectionOffModuleContextForParallelBuilder implements IBuilder<SuppressIgnitionDetectionOffModuleContextForParallel>{

	public SuppressIgnitionDetectionOffModuleContextForParallelBuilder() {
	}

	@Override
	public SuppressIgnitionDetectionOffModuleContextForParallel build() {
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		SuppressIgnitionDetectionOffModuleContextForParallel moduleContext = new SuppressIgnitionDetectionOffModuleContextForParallel(flashServiceClient);
		return moduleContext;
	}

}
