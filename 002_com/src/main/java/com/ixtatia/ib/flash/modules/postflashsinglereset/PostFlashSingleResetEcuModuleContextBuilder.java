/*
 * Builds the reset module context for one ECU from the ecu, flashServiceClient and
 * commonServiceClient fields of the base builder.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashSingleResetEcuModuleContextBuilder extends BaseFlashModuleContextBuilder
		implements IBuilder<PostFlashCbSingleResetModuleContext> {

	/**
	 * Package-private ECU constructor used by the parallel reset module. The public no-argument
	 * constructor leaves the ecu field to the base class.
	 */
	PostFlashSingleResetEcuModuleContextBuilder(IEcuBl ecu) {
		super(ecu);
	}

	public PostFlashSingleResetEcuModuleContextBuilder() {
		super();
	}

	/**
	 * Inject instances of {@link ErrorStatisticsServiceClient},
	 * {@link IFlashServiceClient}, {@link ICommonServiceClient}
	 */
	@Override
	public PostFlashCbSingleResetModuleContext build() {
		// A new error statistics client is created on every build, and every context built here
		// uses the reset-after-programming callback id.
		ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
		return new PostFlashCbSingleResetModuleContext(ecu, flashServiceClient, commonServiceClient,
				errorStatisticsServiceClient, IsLocalCallbacks.CB_PROGRAMMING_RESET_AFTER_PROGRAMMING);
	}
}
