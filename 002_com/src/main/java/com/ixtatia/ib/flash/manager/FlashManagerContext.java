/*
 * Gives the flash manager its view of configuration and services: startup properties, business
 * layer services looked up from ServiceRegistry, ASAM interface state, and a DoipManager for DoIP
 * activation, deactivation and shutdown hooks. Parallel programming requires a global property and
 * also requires the current model to be enabled. The parallel flash domains are read only when
 * both conditions hold. Most methods are package-private, so only code in this package, such as
 * FlashManager, can call them.
 */
package com.ixtatia.ib.flash.manager;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.CommaSeparatedValuesData;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FlashManagerContext {
    private final DoipManager doipManager;

    /**
     * Package-private, so only code in this package can create a context, as
     * FlashManagerContextBuilder does.
     */
    FlashManagerContext(DoipManager doipManager) {
        this.doipManager = doipManager;
    }

    /**
     * Needs both the global parallel programming property and a positive model check from
     * isParallelProgrammingActiveForModel.
     */
    boolean supportsParallelProgramming() {
        if (getProperties().isParallelProgrammingActive() && isParallelProgrammingActiveForModel()) {
            return true;
        }

        return false;
    }

    /**
     * Maps each configured domain key to its comma separated values, in order. LinkedHashMultimap
     * keeps insertion order and drops a repeated value under the same key. The result is empty
     * when parallel programming is not supported.
     */
    Multimap<String, String> getParaFlashDomains() {
        Multimap<String, String> retParaFlashDomains = LinkedHashMultimap.create();

        if (supportsParallelProgramming()) {
            Map<String, CommaSeparatedValuesData> paraFlashDomainMap = getProperties().getParaFlashDomainMap();

            // Stream map steps are lazy, so the putAll side effect runs only because a terminal
            // collect follows; the collected list is then discarded.
            paraFlashDomainMap.keySet()
                    .stream()
                    .map(
                            (domainKey) -> retParaFlashDomains.putAll(
                                    domainKey,
                                    paraFlashDomainMap.get(domainKey).toList()
                            )
                    )
                    .collect(Collectors.toList()); // explicit collect call - otherwise stream/map doesn't work! ;-)
        }

        return retParaFlashDomains;
    }

    boolean supportsFlashInTheLoop() {
        return getBlService().isIbModeSupported(IbMode.FlashInTheLoop);
    }

    private DoipManager getDoipManager() {
        return doipManager;
    }

    /**
     * Reads the per-ECU retry limit from that ECU's IbIndiaData in the business layer.
     */
    int getMaxNumberOfFlashRetries(IEcuBl ecu) throws ControlFlowException {
        return
                getBlService()
                        .getIndiaBlService()
                        .getIbIndiaData(ecu)
                        .getMaxNumberOfFlashRetries();
    }

    public List<IEcuBl> getAllIbScopeEnabledEcus() {
        return getBlService().getEnabledIbScopeEcus();
    }

    String getDiogenesName(IEcuBl ecu) {
        return getBlService().getDiogenesName(ecu);
    }

    boolean isInUnfinishedState(IEcuBl ecu) throws EcuContextException, ControlFlowException {
        return getEcuBlService(ecu).isInUnfinishedState();
    }

    private EcuBlService getEcuBlService(IEcuBl ecu) {
        return getBlService().getEcuBlService(ecu);
    }

    /**
     * Asks the ECU's ASAM access; an EcuBlServiceException from looking up that access goes to the
     * caller.
     */
    boolean isInterfaceConnected(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return getAsamAccess(ecu).isInterfaceConnected();
    }

    void doipActivation(IEcuBl ecuBl) throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        getDoipManager().doipActivation(ecuBl);
    }


    void doipDeactivation(IEcuBl ecuBl) throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        getDoipManager().doipDeactivation(ecuBl);
    }


    /**
     * A "*" anywhere in the setting enables every model; otherwise the current model must be one
     * of the comma separated entries. Example: with the setting "M1,M2", model "M2" gives true and
     * model "M3" gives false.
     */
    private boolean isParallelProgrammingActiveForModel() {
        String parallelProgrammingActiveModels = getProperties().getParallelProgrammingActiveForModels();

        if (!parallelProgrammingActiveModels.contains("*") && // when set to * => Flash is active for any model!!!
                !new CommaSeparatedValuesData(parallelProgrammingActiveModels)
                        .contains(getCurrentModel())) {
            return false;
        }

        return true;
    }

    private IAsamAccess getAsamAccess(IEcuBl ecu) throws EcuBlServiceException {
        return getBlService().getAsamBlService()
                .getAsamAccess(ecu);
    }

    /**
     * Returns an empty string when no vehicle data is loaded.
     */
    private String getCurrentModel() {
        IVehicleData vehicleData = getBlService().getVehicleData();
        return vehicleData != null ? vehicleData.getModelRange() : "";
    }

    private IInitialStartupProperties getProperties() {
        return getGlobalBlService().getInitialStartupProperties().getProperties();
    }

    /**
     * Looked up from the registry on every call instead of being cached.
     */
    private BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    void registerEthernetShutdownHook(String diogenesName, IEcuBl ecuBl) {
        getDoipManager().registerShutdownHook(diogenesName,ecuBl);
    }
}
