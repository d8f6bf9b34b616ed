/*
 * Per-ECU context for the boot-time callback module; it adds no behaviour and only passes its
 * arguments to AuthorCallbackContext.
 */
package com.ixtatia.ib.flash.modules.postflashcbbootzeit;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PostFlashCbBootzeitModuleContext extends AuthorCallbackContext {

	/**
	 * The flash client is the second parameter here but the fourth argument of the super call, so
	 * this reordering must stay in step with both signatures.
	 */
	PostFlashCbBootzeitModuleContext(IEcuBl ecuBl, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient,
			IErrorStatisticsServiceClient errorStatisticsServiceClient, IsLocalCallbacks treeId) {
		super(ecuBl, commonServiceClient, errorStatisticsServiceClient, flashServiceClient, treeId);
	}
}
