/*
 * Builds a SoftwareUpdateReasonHandlingModuleContext from new service clients. A single
 * CommonServiceClient instance goes both into the GlobalCallBackContext, together with a new
 * ErrorStatisticsServiceClient, and into the module context. Callback execution and shortcut
 * handling therefore use the same client object. The update calculation client is obtained from a
 * new UpdateSwCalculationServiceClientProxy instead of being constructed directly.
 */
package com.ixtatia.ib.main.modules.softwareupdatereasonhandling;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;

public class SoftwareUpdateReasonHandlingModuleContextBuilder implements IBuilder<SoftwareUpdateReasonHandlingModuleContext>{

	@Override
	public SoftwareUpdateReasonHandlingModuleContext build() {
		final CommonServiceClient commonServiceClient = new CommonServiceClient();
		final ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		final GlobalCallBackContext globalCallbackContext = new GlobalCallBackContext(commonServiceClient,  errorStatisticsServiceClient);
		final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
		return new SoftwareUpdateReasonHandlingModuleContext(globalCallbackContext,commonServiceClient, updateSwCalculationServiceClient);
	}

}
