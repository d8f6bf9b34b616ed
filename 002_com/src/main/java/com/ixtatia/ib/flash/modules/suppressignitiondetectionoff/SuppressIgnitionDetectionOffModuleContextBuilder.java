/*
 * Creates the single-ECU Off context from the flashServiceClient and ecu fields inherited from
 * BaseFlashModuleContextBuilder, using whatever values those fields hold when build is called.
 */
package com.ixtatia.ib.flash.modules.suppressignitiondetectionoff;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class SuppressIgnitionDetectionOffModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<SuppressIgnitionDetectionOffModuleContext>{

	public SuppressIgnitionDetectionOffModuleContextBuilder() {
		super();
	}

	@Override
	public SuppressIgnitionDetectionOffModuleContext build() {
		SuppressIgnitionDetectionOffModuleContext moduleContext = new SuppressIgnitionDetectionOffModuleContext(flashServiceClient,ecu);
		return moduleContext;
	}

}
