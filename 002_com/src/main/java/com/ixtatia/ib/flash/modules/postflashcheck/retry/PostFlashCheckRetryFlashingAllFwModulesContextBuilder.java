/*
 * Builds the retry context from the ECU, common client and flash client inherited from
 * BaseFlashModuleContextBuilder. It adds an update-calculation client taken from a new proxy on
 * each build.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.retry;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashCheckRetryFlashingAllFwModulesContextBuilder extends BaseFlashModuleContextBuilder
	implements IBuilder<PostFlashCheckRetryFlashingAllFwModulesContext> {

	/**
	 * Package-private variant that binds a given ECU; the public no-argument constructor relies on
	 * the base builder's default constructor instead.
	 */
	PostFlashCheckRetryFlashingAllFwModulesContextBuilder(final IEcuBl ecu) {
		super(ecu);
	}

	public PostFlashCheckRetryFlashingAllFwModulesContextBuilder() {
		super();
	}
	
	@Override
	public PostFlashCheckRetryFlashingAllFwModulesContext build() {
		IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient =
				new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
		
		return new PostFlashCheckRetryFlashingAllFwModulesContext(ecu, commonServiceClient,  
		    flashServiceClient, updateSwCalculationServiceClient);
	}
}
