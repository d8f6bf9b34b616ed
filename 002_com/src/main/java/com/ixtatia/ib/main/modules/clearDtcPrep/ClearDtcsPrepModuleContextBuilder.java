/*
 * Builds a ClearDtcsPrepModuleContext for the DTC-clearing preparation. The main, common and
 * error-statistics clients are created new on each build call. The update-software calculation
 * client is instead taken from a proxy.
 */
package com.ixtatia.ib.main.modules.clearDtcPrep;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

public class ClearDtcsPrepModuleContextBuilder implements IBuilder<ClearDtcsPrepModuleContext> {

	@Override
	public ClearDtcsPrepModuleContext build() {
		MainServiceClient mainServiceClient = new MainServiceClient();
		CommonServiceClient commonServiceClient = new CommonServiceClient();
		ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		// The wildcard type matches the IUpdateSwCalculationServiceClient<?> that the context
		// constructor expects. Which implementation is returned is left to the proxy.
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();

		return new ClearDtcsPrepModuleContext(mainServiceClient, commonServiceClient, errorStatisticsServiceClient,
				updateSwCalculationServiceClient);
	}

}
