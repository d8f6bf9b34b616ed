/*
 * Gathers the inputs for a target-state backend request for one fixed list of ECUs: session and
 * request ids, VIN, SA codes, debug.ini overrides, per-ECU contexts and per-ECU coding data. Only
 * the ECU list and the backend service context are kept as state, both given at construction.
 * Everything else is fetched on each call from services looked up in ServiceRegistry, so no value
 * is cached between calls. Debug.ini readers fall back to null or false when there is no debug.ini
 * or the entry is missing. Per-ECU coding data is reached through the ScnManager's coding data
 * container for that ECU.
 */
package com.ixtatia.ib.common.services.backend.request.targetstate;

import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerServiceContext;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.FlashAlwaysCalculatorContext;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GetTargetStateRequestDataBuilderContext {

    private static final IBProtocol logger = IBProtocol.getLogger(GetTargetStateRequestDataBuilderContext.class);

    /**
     * Stored as passed in, so emptiness checks and iteration follow the caller's list, including
     * later changes to it.
     */
    private final List<IEcuBl> ecus;

    private final BackendBusinessLayerServiceContext context;

    public GetTargetStateRequestDataBuilderContext(BackendBusinessLayerServiceContext context, List<IEcuBl> ecus) {
        this.context = context;
        this.ecus = ecus;
    }

    boolean checkRequestEcusEmpty() {
        return ecus.isEmpty();
    }

    /**
     * The whole list is turned into one pipe-separated string by the service context.
     */
    String getDiogenesNames() {
        return context.getDiogenesNamePipeSeparatedList(ecus);
    }

    String getSessionId() {
        return getBlService().getIbSessionId();
    }

    /**
     * The request id comes from buildSessionId, a different call from the session id getter above.
     */
    String getRequestId() {
        return getBlService().buildSessionId();
    }

    /**
     * Null when there is no debug.ini or it carries no MBOS release id.
     */
    String getReleaseId() {
        String releaseId = null;
        if (isDebugIniPresent()) {
            releaseId = this.getDebugIni().get().getMbosReleaseID().orElse(null);
        }
        return releaseId;
    }
    /**
     * False unless a debug.ini exists and explicitly sets the flag.
     */
    boolean isMbosInternalTestViaDebugIni() {
        if (isDebugIniPresent())
            return this.getDebugIni().get().isMbosInternalTest().orElse(false);

        return false;
    }
	/**
	 * Same fallback as above: false without debug.ini or without the entry.
	 */
	boolean isMbosEcuApplicationIncompleteViaDebugIni() {
		if (isDebugIniPresent())
            return this.getDebugIni().get().isMbosEcuApplicationIncomplete().orElse(false);

        return false;
	}
    String getVin() {
        return getVehicleData().getFinLoadedFromVehicle();
    }

    /**
     * Read from the FDOK data of the current vehicle data on each call.
     */
    SACodeleiste getCodes() {
        return getVehicleData().getFdokData().getSACodeleiste();
    }

    private boolean isDebugIniPresent() {
        return getDebugIni().isPresent();
    }

    @SuppressWarnings("squid:S1941")
    Map<IEcuBl, EcuContext> initEcus() {
        Map<IEcuBl, EcuContext> map = Maps.newHashMap();
        for (IEcuBl ecu : ecus) {
            try {
                EcuContext ecuContext;
                Optional<EcuContext> ecuContextPreTargetState = getBlService().getEcuDataCommon(ecu)
                .getEcuContextPreTargetState();
                if (ecuContextPreTargetState.isPresent()) {
                    logger.info("EcuContext PreTargetState present, using this context for targetstate request");
                    ecuContext = ecuContextPreTargetState.get();
                } else {
                    ecuContext = getEcuBlService(ecu).getContext();
                }
                map.put(ecu, ecuContext);
            }
            catch (EcuContextException e) {
                logger.warn("failed retrieve ecuContext for ecu=" + context.getDiogenesName(ecu), e);
            }
        }
        return map;
    }

    /**
     * True only if a debug.ini is present, it has a coding-always-activated entry, and that
     * collection contains the exact name. Example: with an entry holding "A" and "B", "A" gives
     * true and "C" gives false. It logs at info level when the entry exists and at debug level
     * otherwise.
     */
    boolean isCodingAlwaysActivatedViaDebugIniFor(String diogenesName) {
        boolean isActivated = false;
        if (isDebugIniPresent() && this.getDebugIni().get().getCodingAlwaysActivated().isPresent()) {
            isActivated = this.getDebugIni().get().getCodingAlwaysActivated().get().contains(diogenesName);
            logger.info("isCodingAlwaysActivatedViaDebugIni for '" + diogenesName + "' value=" + isActivated);
        } else {
            logger.debug("isCodingAlwaysActivatedViaDebugIni is 'false' for '" + diogenesName
                    + "', since no debug.ini was in use or the entry was not given.");
        }
        return isActivated;
    }

    List<String> getScnReadFromEcu() {
        return null;
    }

    /**
     * Returns "" and logs a warning when either the varcode domains model or its ECU hash value is
     * absent.
     */
    String getVarCodeDomainsModelEcuHashValueFor(IEcuBl ecu) {
        Optional<AsamVarcodeDomainsModel> optVarcodeDomainsModel = this.getActualScnValueTSReqData(ecu);
        if (optVarcodeDomainsModel.isPresent()) {
            AsamVarcodeDomainsModel varcodeDomainsModel = optVarcodeDomainsModel.get();
            if (varcodeDomainsModel.getEcuHashValue().isPresent()) {
                return varcodeDomainsModel.getEcuHashValue().get();
            }
        }
        logMissingEcuHashValue(ecu);
        return "";
    }

    List<AsamVarcodeDomainModel> getActualScnValuePreCodingDataFor(IEcuBl ecu) {
        // Copies every item from index 0 to size-1 into a fresh list. When no model is present, an
        // empty list is returned, never null.
        List<AsamVarcodeDomainModel> list = Lists.newArrayList();
        Optional<AsamVarcodeDomainsModel> optVarcodeDomainsModel = this.getActualScnValueTSReqData(ecu);
        if (optVarcodeDomainsModel.isPresent()) {
            AsamVarcodeDomainsModel varcodeDomainsModel = optVarcodeDomainsModel.get();
            for (int i = 0; i < varcodeDomainsModel.size(); i++) {
                list.add(varcodeDomainsModel.getItemByIndex(i));
            }
            return list;
        }
        return list;
    }

    /**
     * Each call builds a new context around a new CommonServiceClient.
     */
    FlashAlwaysCalculatorContext createFlashAlwaysCalculatorContext() {
        return new FlashAlwaysCalculatorContext(new CommonServiceClient());
    }

    BackendRequestDataFactory getBackendDataFactory() {
        return context.getBackendRequestDataFactory();
    }

    /**
     * Both coding-data lookups go through the ScnManager's container for the given ECU.
     */
    private Optional<AsamVarcodeDomainsModel> getActualScnValueTSReqData(IEcuBl ecu) {
        return getCodingDataContainerFor(ecu).getActualScnValueTSReqData();
    }

    private EcuCodingDataContainer getCodingDataContainerFor(IEcuBl ecu) {
        return getScnManager().getCodingDataContainerFor(ecu);
    }

    /**
     * Each debug.ini reader calls this twice, once to check presence and once to read, so both
     * calls look up the service again.
     */
    private Optional<DebugIni> getDebugIni() {
        return getGlobalBlService().getDebugIni();
    }
    @SuppressWarnings("squid:S2095")
    private static IVehicleData getVehicleData() {
        return getBlService().getVehicleData();
    }

    private static ScnManager getScnManager() {
        return getBlService().getScnManager();
    }

    private void logMissingEcuHashValue(IEcuBl ecu) {
        logger.warn("Hash value for ecu=" + context.getDiogenesName(ecu) + " not available");
    }
    @SuppressWarnings("squid:S2095")
    private EcuBlService getEcuBlService(IEcuBl ecu) {
        return getBlService().getEcuBlService(ecu);
    }

    /**
     * Looked up in the registry on every call rather than held in a field, so callers always get
     * the currently registered service.
     */
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
