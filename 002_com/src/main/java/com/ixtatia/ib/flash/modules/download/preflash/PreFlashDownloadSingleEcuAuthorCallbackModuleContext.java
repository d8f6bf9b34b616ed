/*
 * Gives the single-ECU pre-download callback module its per-ECU context by passing the ECU,
 * service clients and tree id to AuthorCallbackContext, and adds one setter for the session's
 * tab-change flag.
 */
package com.ixtatia.ib.flash.modules.download.preflash;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PreFlashDownloadSingleEcuAuthorCallbackModuleContext extends AuthorCallbackContext {

	PreFlashDownloadSingleEcuAuthorCallbackModuleContext(final IEcuBl ecuBl,
			final IFlashServiceClient flashServiceClient, final ICommonServiceClient commonServiceClient,
			final IErrorStatisticsServiceClient errorStatisticsServiceClient, final IsLocalCallbacks treeId) {
		// The base constructor takes the flash service client in fourth place, after the error
		// statistics client, so the arguments are reordered here.
		super(ecuBl, commonServiceClient, errorStatisticsServiceClient, flashServiceClient, treeId);
	}

	void setTabChangeAllowed(boolean value) {
		super.getCommonServiceClient().getIbSession().setTabChangeAllowed(value);
	}

}
