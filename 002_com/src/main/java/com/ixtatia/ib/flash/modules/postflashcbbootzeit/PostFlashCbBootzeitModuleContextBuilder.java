/*
 * Builds the boot-time callback context from the ECU and service clients held by the base builder.
 * The tree identifier is always CB_BOOTZEIT, and each build creates a new error statistics client.
 */
package com.ixtatia.ib.flash.modules.postflashcbbootzeit;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashCbBootzeitModuleContextBuilder extends BaseFlashModuleContextBuilder implements IBuilder<PostFlashCbBootzeitModuleContext>{

	/**
	 * Package-private; the parallel module uses it to target one specific ECU.
	 */
	PostFlashCbBootzeitModuleContextBuilder(final IEcuBl ecu) {
		super(ecu);
	}

	/**
	 * Public no-argument form, in which the ECU comes from the base builder's default constructor.
	 */
	public PostFlashCbBootzeitModuleContextBuilder() {
		super();
	}

	@Override
	public PostFlashCbBootzeitModuleContext build() {
		ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		return new PostFlashCbBootzeitModuleContext(ecu, flashServiceClient, commonServiceClient, errorStatisticsServiceClient,
				IsLocalCallbacks.CB_BOOTZEIT);
	}

}
