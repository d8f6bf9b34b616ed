/*
 * Static factory for the synchronous online/offline module. It wraps the view manager, data access
 * and maintenance service in an OnlineOfflineModuleMCContext and returns an
 * OnlineOfflineModuleMCSync built over that context.
 */
package com.ixtatia.ib.main.onlineoffline.modul;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public final class OnlineOfflineModuleFactory
{

    private OnlineOfflineModuleFactory()
    {
        //No instances
    }


    /**
     * Any ControlFlowException from building the module passes straight to the caller.
     */
    public static IOnlineOfflineModuleSync createOnlineOfflineModule(final IViewManager viewManager, final OnlineOfflineDataAccess dataAccess, final MaintenanceDataService maintenanceDataService)
        throws ControlFlowException
    {
        OnlineOfflineModuleMCContext onOffMcContext = new OnlineOfflineModuleMCContext(viewManager, dataAccess, maintenanceDataService);
        return new OnlineOfflineModuleMCSync(onOffMcContext);
    }

}
