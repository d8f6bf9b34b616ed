/*
 * Narrows what GetMScnOnline and GetMScnOnlineModule can use. The secure-coding check and the Aqua
 * logger are forwarded to the wrapped AsccBusinessLayerServiceContext. The MScn request and the
 * encrypted save go to the AsccBusinessLayerService, which is fetched from the global
 * business-layer service on each call.
 */
package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetMScnResponse;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

class GetMScnOnlineModuleContext {

    private final AsccBusinessLayerServiceContext context;

    GetMScnOnlineModuleContext(final AsccBusinessLayerServiceContext context) {
        this.context = context;
    }

    boolean isEcuSecureCodingRelevant(String diogName) throws ControlFlowException {
        return context.isEcuSecureCodingRelevant(diogName);
    }

    public AquaLoggerInterface getAquaLogger() {
        return context.getAquaLogger();
    }

    /**
     * Writes the encrypted copy of the request data to target; GetMScnOnline calls this from its
     * background thread.
     */
    public void getMScnSaveRequest(IGetMScnRequestData requestData, File target) throws IbAsccException {
        getAsccBlService().getMScnSaveRequest(requestData, target);
    }

    public IGetMScnResponse getMScn(IGetMScnRequestData requestData) throws IbAsccException {
        return getAsccBlService().getMScn(requestData);
    }

    /**
     * Looked up on every call; no instance is cached.
     */
    protected static AsccBusinessLayerService getAsccBlService() {
        return getGlobalBlService().getAsccBlService();
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
