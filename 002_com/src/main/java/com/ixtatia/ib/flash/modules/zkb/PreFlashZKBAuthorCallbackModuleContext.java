/*
 * Per-ECU context for the ZKB callback module, built on AuthorCallbackContext. That base class
 * receives the ECU, the service clients and the callback tree id. The constructor takes the flash
 * client before the common client and hands them on in a different order.
 */
package com.ixtatia.ib.flash.modules.zkb;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PreFlashZKBAuthorCallbackModuleContext extends AuthorCallbackContext {

    PreFlashZKBAuthorCallbackModuleContext(IEcuBl ecuBl, IFlashServiceClient flashServiceClient,
            ICommonServiceClient commonServiceClient, IErrorStatisticsServiceClient errorStatisticsServiceClient,
            IsLocalCallbacks treeId) {
        super(ecuBl, commonServiceClient, errorStatisticsServiceClient, flashServiceClient, treeId);
    }

    /**
     * Delegates to the ECU-specific flash client held by the superclass. The module calls this
     * before starting the control tree.
     */
    void resetActivateDoipTryIndex() {
        super.getFlashEcuServiceClient()
             .resetActivateDoipTryIndex();
    }
}
