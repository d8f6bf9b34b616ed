/*
 * Builds the per-ECU context for the pre-download author callback from the ECU and service clients
 * held by BaseFlashModuleContextBuilder, always bound to the
 * CB_PROGRAMMING_PRE_DOWNLOAD_SINGLE_FLASH tree id.
 */
package com.ixtatia.ib.flash.modules.download.preflash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder extends BaseFlashModuleContextBuilder
		implements IBuilder<PreFlashDownloadSingleEcuAuthorCallbackModuleContext> {

	PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder(final IEcuBl ecu) {
		super(ecu);
	}

	/**
	 * This constructor passes no ECU to the base, so build then uses whatever ecu value the base
	 * holds.
	 */
	public PreFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder() {
	};

	@Override
	public PreFlashDownloadSingleEcuAuthorCallbackModuleContext build() {
		// Each build gets a new error statistics client, so contexts built for different ECUs
		// never share one.
		ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		return new PreFlashDownloadSingleEcuAuthorCallbackModuleContext(ecu, flashServiceClient, commonServiceClient,
				errorStatisticsServiceClient, IsLocalCallbacks.CB_PROGRAMMING_PRE_DOWNLOAD_SINGLE_FLASH);
	}
}
