/*
 * Wraps a newly constructed FlashServiceClient in a parallel On context, so contexts from separate
 * build calls never share a client instance. No ECU is set here; the ECUs come from the context's
 * list.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionon;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class SuppressIgnitionDetectionOnModuleContextForParallelBuilder implements IBuilder<SuppressIgnitionDetectionOnModuleContextForParallel>{

	public SuppressIgnitionDetectionOnModuleContextForParallelBuilder() {
	}

	@Override
	public SuppressIgnitionDetectionOnModuleContextForParallel build() {
		FlashServiceClient flashServiceClient = new FlashServiceClient();
		SuppressIgnitionDetectionOnModuleContextForParallel moduleContext = new SuppressIgnitionDetectionOnModuleContextForParallel(flashServiceClient);
		return moduleContext;
	}

}
