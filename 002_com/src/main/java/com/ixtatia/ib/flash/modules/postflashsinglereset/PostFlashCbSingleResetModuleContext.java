/*
 * Per-ECU context for the reset callback. All of its behavior comes from AuthorCallbackContext,
 * and this class only adds a package-private constructor.
 */
package com.ixtatia.ib.flash.modules.postflashsinglereset;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PostFlashCbSingleResetModuleContext extends AuthorCallbackContext {

	/**
	 * The superclass takes the service clients in a different order, so the flash client moves
	 * from second to fourth position in the call.
	 */
	PostFlashCbSingleResetModuleContext(IEcuBl ecuBl, IFlashServiceClient flashServiceClient,
			ICommonServiceClient commonServiceClient, IErrorStatisticsServiceClient errorStatisticsServiceClient,
			IsLocalCallbacks treeId) {
		super(ecuBl, commonServiceClient, errorStatisticsServiceClient, flashServiceClient, treeId);
	}
}
