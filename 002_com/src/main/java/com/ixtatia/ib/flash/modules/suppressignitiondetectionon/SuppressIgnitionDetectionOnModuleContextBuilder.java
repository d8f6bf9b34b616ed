/*
 * Creates the single-ECU On context from the flashServiceClient and ecu fields inherited from
 * BaseFlashModuleContextBuilder, taking whatever values those fields hold at the time build runs.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionon;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class SuppressIgnitionDetectionOnModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<SuppressIgnitionDetectionOnModuleContext>{

	public SuppressIgnitionDetectionOnModuleContextBuilder() {
		super();
	}

	@Override
	public SuppressIgnitionDetectionOnModuleContext build() {
		SuppressIgnitionDetectionOnModuleContext moduleContext = new SuppressIgnitionDetectionOnModuleContext(flashServiceClient,ecu);
		return moduleContext;
	}

}
