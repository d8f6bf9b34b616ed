/*
 * Gives the backend service access to the backend's online, fallback, redocumentation and
 * persistence parts, to global services and to error mapping settings. It holds no fields: each
 * getter looks the needed service up again in the ServiceRegistry singleton, so it always returns
 * whatever that registry holds at call time. It also builds backend exceptions from a use case and
 * an error code definition, and creates new factory, validator and meta-info objects on demand.
 */
package com.ixtatia.ib.common.services.backend;

import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactoryImpl;
import com.ixtatia.ib.common.services.backend.validation.BackendRequestFormatValidator;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.magsErrorEventMapping.MagsErrorEventMappingPropertiesLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.BackendMetaInfoProviderImpl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.BackendMetaInfoProvider;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.service.Persistence;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class BackendBusinessLayerServiceContext {

    /**
     * A null cause is allowed: the builder then skips withThrowable, so the exception carries only
     * the use case and code. getSwUpdateInstruction passes the caught BuilderException here and
     * throws the returned value.
     */
    public IbBackendException buildBackendException(final Usecase useCase, final BackendErrorCodeDefinition codeDef, final Exception e) {
        if (e != null) {
            return IbBackendExceptionBuilder.byDefinition(useCase, codeDef).withThrowable(e).build();
        } else {
            return IbBackendExceptionBuilder.byDefinition(useCase, codeDef).build();
        }
    }

    public IbBackendFallback getBackendFallback() {
        return getIbBackend().getFallback();
    }

    public IbBackendOnline getBackendOnline() {
        return getIbBackend().getOnline();
    }

    public IbBackendRedoc getBackendRedoc() {
        return getIbBackend().getRedocumentation();
    }

    public Persistence getBackendPersistence() {
        return getIbBackend().getPersistence();
    }

    public Optional<DebugIni> getDebugIni() {
        return getGlobalBlService().getDebugIni();
    }

    public AquaLoggerInterface getAquaLogger() {
        return getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
    }

    public String getDiogenesName(final IEcuBl ecu) {
        return getBlService().getDiogenesName(ecu);
    }

    /**
     * Names are joined in list order, so ECUs named A and B give "A|B", and an empty list gives an
     * empty string. A null list fails in the loop, and a null name makes the Guava join throw.
     */
    public String getDiogenesNamePipeSeparatedList(final List<IEcuBl> requestEcus) {
        List<String> retList = Lists.newArrayList();

        for (IEcuBl ecu : requestEcus) {
            retList.add(getDiogenesName(ecu));
        }

        return Joiner.on("|").join(retList);
    }

    /**
     * Static because it reads only the registry singleton, not instance state.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    /**
     * All four backend getters above go through this chain, so each call reaches the backend held
     * by the global service at that moment.
     */
    private IbBackend getIbBackend() {
        return getGlobalBlService().getIbBackendService().getIbAscc();
    }

    /**
     * A new factory is created on every call, so callers never share an instance.
     */
    public BackendRequestDataFactory getBackendRequestDataFactory() {
        return new BackendRequestDataFactoryImpl();
    }

    public BackendRequestFormatValidator getBackendRequestDataValidator() {
        return new BackendRequestFormatValidator();
    }

    public void addUnexpectedResponseEcu(final String diogenesName) {
        getBlService().getTsManager().addUnexpectedResponseEcu(diogenesName);
    }

    public BackendMetaInfoProvider getBackendInfoProvider() {
        return new BackendMetaInfoProviderImpl();
    }

    /**
     * The path is read and the properties are loaded again on each call; nothing here caches the
     * result.
     */
    public MagsErrorEventMappingProperties getMagsErrorEventMappings() {
        String path = getGlobalBlService().getConfiguredConstantsService().getMagsErrorEventTypeToRemedyMappingPropertiesPath();
        return MagsErrorEventMappingPropertiesLoader.load(path);
    }
}
