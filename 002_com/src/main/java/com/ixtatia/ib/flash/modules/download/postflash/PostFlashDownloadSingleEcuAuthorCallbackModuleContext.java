/*
 * Author callback context for the post-download single-ECU callback. It only adds a way to switch
 * whether the session allows tab changes, through the common service client's IbSession.
 */
package com.ixtatia.ib.flash.modules.download.postflash;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PostFlashDownloadSingleEcuAuthorCallbackModuleContext extends AuthorCallbackContext {

    PostFlashDownloadSingleEcuAuthorCallbackModuleContext(IEcuBl ecuBl, IFlashServiceClient flashServiceClient,
            ICommonServiceClient commonServiceClient, IErrorStatisticsServiceClient errorStatisticsServiceClient,
            IsLocalCallbacks treeId) {
        // The superclass takes the service clients in a different order than this constructor:
        // common and error statistics come before flash.
        super(ecuBl, commonServiceClient, errorStatisticsServiceClient,flashServiceClient, treeId);
    }

    void setTabChangeAllowed(boolean value) {
        super.getCommonServiceClient().getIbSession().setTabChangeAllowed(value);
    }

}
