/*
 * Gives code that works on one ECU access to the business-layer services it needs, bound to the
 * ECU passed at construction. Each call looks up BusinessLayerService in ServiceRegistry again and
 * then delegates to its ASAM or India sub-service or to its ECU data handler, so nothing is cached
 * between calls. getAsam3dLink chains two lookups, first the ASAM access and then the 3D link, and
 * turns a failure in either into an empty Optional.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.india.ping.PingEcuResult;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

public class EcuDiogenesProviderContext {
    private static final IBProtocol logger = IBProtocol.getLogger(EcuDiogenesProviderContext.class);
    private final IEcu ecu;

    public EcuDiogenesProviderContext(final IEcu ecu) {
        this.ecu = ecu;
    }

    public IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getAsamBlService().getAsamAccess(ecu);
    }

    public ISubTacticExecutor getSubTacticExecutor() {
        return getIndiaBlService().getSubTacticExecutor();
    }

    /**
     * Fetches this ECU's data handler from the business layer and returns whatever ping result the
     * handler reports as last usable.
     */
    public PingEcuResult getLastUsablePingResult() {
        IEcuDataHandlerCommon ecuDataHandlerCommon = getBlService().getEcuDataHandlerCommon(ecu);
        return ecuDataHandlerCommon.getLastUsablePingResult();
    }

    public IbIndiaData getIbIndiaData() {
        return getIndiaBlService().getIbIndiaData(ecu);
    }

    /**
     * A null link gives an empty Optional, just as an AsamAccessException or EcuBlServiceException
     * does, so callers cannot tell a missing link from a failed lookup. ControlFlowException is
     * not caught and reaches the caller.
     */
    public Optional<ICAsam3dLink> getAsam3dLink(boolean syncDiogensNamesRequired) throws ControlFlowException {
        try {
            ICAsam3dLink asam3dLink = getAsamAccess().getAsam3dLink(syncDiogensNamesRequired);
            return Optional.ofNullable(asam3dLink);
        } catch (AsamAccessException | EcuBlServiceException e) {
            logger.warn("failed Synchronize diogensname reason=", e);
            return Optional.empty();
        }
    }

    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private static AsamBusinessLayerService getAsamBlService() {
        return getBlService().getAsamBlService();
    }

    /**
     * Looked up on every call rather than stored in a field, so each call uses whatever instance
     * the registry holds at that moment.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }
}
