/*
 * Context for one ECU's reset-after-complete-programming callback step. It extends
 * AuthorCallbackContext with the ECU, the flash and common service clients, an error statistics
 * client and the callback id. checkControlTreeExists asks the ECU's common service client whether
 * a control tree exists for that callback id; the callback module uses this to decide whether to
 * call at all.
 */
package com.ixtatia.ib.flash.modules.postflashfinalreset;

import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Supplies all necessary information for the
 * successful execution of the ECU flashing bzw. the
 * ECU preflash and post flash modules.
 */
public class PostFlashProcessResetAfterAllFlashModulesModuleContext extends AuthorCallbackContext {

    PostFlashProcessResetAfterAllFlashModulesModuleContext(IEcuBl ecuBl,
                                                          IFlashServiceClient flashServiceClient,
                                                          ICommonServiceClient commonServiceClient,
                                                          IErrorStatisticsServiceClient errorStatisticsServiceClient,
                                                          IsLocalCallbacks treeId) {
        // The arguments are reordered for the superclass, which takes the common client and the
        // error statistics client before the flash client.
        super(ecuBl, commonServiceClient, errorStatisticsServiceClient, flashServiceClient, treeId);
    }

    /**
     * Package-private and used by the callback module before it calls the control tree; it asks
     * about the callback id that getTreeId returns.
     */
    boolean checkControlTreeExists() throws ControlFlowException {
        IsLocalCallbacks callback = getTreeId();
        return getCommonEcuServiceClient().checkControlTreeExists(callback);
    }

    /**
     * Exposes the manager held by the common service client, not by the ECU client.
     */
    public IbManager getIbManager() {
        return getCommonServiceClient().getIbManager();
    }
}
