/*
 * Builds the per-ECU preparation context from the ECU and service clients held by
 * BaseFlashModuleContextBuilder, always with the CB_PROGRAMMING_POST_INIT tree id, so
 * PreFlashEcuPreparationModule calls the post-init callback.
 */
package com.ixtatia.ib.flash.modules.ecupreparation;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

/**
 * The context builder for {@link PreFlashEcuPreparationModule}
 */
public class PreFlashEcuPreparationModuleContextBuilder extends BaseFlashModuleContextBuilder
		implements IBuilder<PreFlashEcuPreparationModuleContext> {

	PreFlashEcuPreparationModuleContextBuilder(final IEcuBl ecu) {
		super(ecu);
	}

	public PreFlashEcuPreparationModuleContextBuilder() {
	};

	@Override
	public PreFlashEcuPreparationModuleContext build() {
		// Each build gets its own error statistics client, so contexts for different ECUs never
		// share one.
		ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		return new PreFlashEcuPreparationModuleContext(ecu, flashServiceClient, commonServiceClient,
				errorStatisticsServiceClient, IsLocalCallbacks.CB_PROGRAMMING_POST_INIT);
	}
}
