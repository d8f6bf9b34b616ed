/*
 * Gives the ASCC business-layer code one place to reach shared services. The business-layer,
 * global and India services and the IbAscc instance are looked up in ServiceRegistry.INSTANCE on
 * every call and never cached. Most methods forward to one of those services;
 * isEcuSecureCodingRelevant combines two lookups into one answer. No state is held, so an instance
 * can be created freely and shared.
 */
package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.ascc.IbAscc;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccOnlineInitializationException;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccFallback;
import com.ixtatia.ib.infrastructure.ascc.service.IbAsccOnline;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class AsccBusinessLayerServiceContext {

    /**
     * Builds an exception for the given use case and error definition, with e attached as the
     * throwable cause.
     */
    IbAsccException buildAsccException(final Usecase useCase, final AsccErrorCodeDefinition definition,
            final Exception e) {
        return IbAsccExceptionBuilder.byDefinition(useCase, definition).withThrowable(e).build();
    }

    public IbAsccFallback getAsccFallback() {
        return getIbAscc().getFallback();
    }

    /**
     * Unlike getAsccFallback, this can fail with an initialization exception when the online
     * access cannot be provided.
     */
    public IbAsccOnline getAsccOnline() throws IbAsccOnlineInitializationException {
        return getIbAscc().getOnline();
    }

    /**
     * Any exception while reading the data model or its debug INI, including a missing service,
     * becomes an empty Optional. A null debug INI also ends up empty, because Optional.of throws
     * and the catch absorbs it. Callers must therefore handle absence rather than catch errors.
     */
    public Optional<DebugIni> getDebugIni() {
        try {
            return Optional.of(getBlService().getDataModel().getDebugIni());
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    public AquaLoggerInterface getAquaLogger() {
        return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
    }

    public EcuContext getContext(IEcuBl ecu) throws EcuContextException {
        return getBlService().getEcuManager().getEcuContext(ecu);
    }

    public String getDiogenesName(IEcuBl ecu) throws ControlFlowException {
        return getIndiaBlService().getDiogenesName(ecu);
    }

    /**
     * True only when the Cebas manager and an ECU for this name both exist and the Cebas check
     * accepts that ECU. If either one is absent, the answer is false, not an error.
     */
    public boolean isEcuSecureCodingRelevant(String diogName) throws ControlFlowException {
        Optional<ICebas> cebas = getBlService().getCebasManager();
        Optional<IEcu> ecu = getBlService().getEcuManager().getEcuByDiogName(diogName);
        return cebas.isPresent() && ecu.isPresent() ? cebas.get().isEcuSecureCodingRelevant(ecu.get()) : false;
    }

    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    /**
     * Resolved from the registry on each call; both the fallback and the online getters go through
     * here.
     */
    private IbAscc getIbAscc() {
        return ServiceRegistry.INSTANCE.getService(IbAsccService.class).getIbAscc();
    }
}
