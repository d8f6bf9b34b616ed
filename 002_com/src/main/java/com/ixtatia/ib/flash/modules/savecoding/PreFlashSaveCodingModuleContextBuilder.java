/*
 * Builds the save coding module context for one ECU. It chains an ECU context, working data that
 * pairs that context with the session, and the module context, which also receives the component
 * factory and text block mapper from the common service client.
 */
package com.ixtatia.ib.flash.modules.savecoding;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PreFlashSaveCodingModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<PreFlashSaveCodingModuleContext>{


	public PreFlashSaveCodingModuleContextBuilder() {
		super();
	}

	/**
	 * @param ecu the ecu to flash.
	 */
	PreFlashSaveCodingModuleContextBuilder(IEcuBl ecu) {
		super(ecu);
	}

	@Override
	public PreFlashSaveCodingModuleContext build() {
		// The ECU and the service clients come from the base builder, and each build() call wraps
		// them in new context objects.
		final IbSession ibSession = commonServiceClient.getIbSession();
		final PreFlashSaveCodingEcuContext ecuContext = new PreFlashSaveCodingEcuContext(ecu, commonServiceClient, flashServiceClient);
		final PreFlashSaveCodingWorkingData workingData = new PreFlashSaveCodingWorkingData(ecuContext, ibSession);
		final PreFlashSaveCodingModuleContext moduleContext = new PreFlashSaveCodingModuleContext(commonServiceClient.getComponentFactory(),
																						commonServiceClient.getTextBlockMapper(),
																						workingData);
		return moduleContext;
	}

}
