/*
 * Gives a module access to central-tool access, global India access and the ping manager. Each
 * getter looks up BusinessLayerService in the ServiceRegistry singleton on every call and caches
 * nothing.
 */
package com.ixtatia.ib.main.modules.checkignitiononafterexchange;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.types.subfunctions.IsCentralFunctions;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.ping.IPingManager;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckIgnitionOnServiceClient {

    public IIbCentralToolAccess getCentralToolAccess() {
        return getBlService().getCentralToolAccess();
    }


    public IndiaAccessGlobal getIndiaAccessGlobal() {
        return getBlService().getIndiaAccessGlobal();
    }


    /**
     * Runs the control tree for VERIFY_IGNITION_ON using the central-tool access resolved during
     * this call; a ControlFlowException from the control tree reaches the caller.
     */
    public ControlTreeResult getControlTreeResultForVERIFY_IGNITION_ON() throws ControlFlowException {
        return getIndiaAccessGlobal().callControlTree(getCentralToolAccess(), IsCentralFunctions.VERIFY_IGNITION_ON);
    }


    public IPingManager getPingManager() {
        return getBlService().getPingManager();
    }


    /**
     * Resolved again on each call, so every getter uses whichever BusinessLayerService the
     * registry holds at that moment.
     */
    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
