/*
 * Supplies GetMScnOnlineModule with the aqua logger, taken from the common service client, and
 * with a secure-coding check. That check looks up the business layer service in the
 * ServiceRegistry singleton on every call.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GetMScnOnlineModuleContext {
    private final ICommonServiceClient commonServiceClient;

    public GetMScnOnlineModuleContext(ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Returns false when no Cebas manager is present. Otherwise it unwraps the ECU found by name
     * without checking it, so in that case the name must match a known ECU or the get call throws.
     */
    boolean isEcuSecureCodingRelevant(String diogenesName) throws ControlFlowException {
        Optional<ICebas> optCebasManager = getBlService().getCebasManager();
        Optional<IEcuBl> ecuByDiogName = getBlService()
                .getEcuManager().getEcuByDiogName(diogenesName);
        return optCebasManager.isPresent()
                ? optCebasManager.get().isEcuSecureCodingRelevant(ecuByDiogName.get())
                : false;
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * Looked up again on every call instead of being cached.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
