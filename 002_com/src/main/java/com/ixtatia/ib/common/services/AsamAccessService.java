/*
 * Gives per-ECU and functional ASAM access on top of a map from ECU to 3D-link access, which is
 * filled through the package-private add. getAsamAccess pairs an ECU's link access with a
 * sub-tactic executor provider. The UDS and KWP getters each build a new functional access
 * provider. Its context holds the master ECU among the registered ECUs, the India session's
 * central tool access and its sub-tactic executor. The India session and the business layer
 * service are looked up in ServiceRegistry on every call.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccess;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.functional.AsamFunctionalAccessProvider;
import com.ixtatia.ib.asam.functional.AsamFunctionalAccessProviderContext;
import com.ixtatia.ib.asam.functional.IAsamAccessFunctionalBusMutingKwp;
import com.ixtatia.ib.asam.functional.IAsamAccessFunctionalBusMutingUds;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;
import java.util.Set;

public class AsamAccessService {

    /**
     * Hash map keyed by IEcuBl, so lookups rely on its equals and hashCode; adding the same ECU
     * again replaces its link access.
     */
    private final Map<IEcuBl, IAsam3dLinkAccess> asam3dLinkAccessMap = Maps.newHashMap();

    final void add(IEcuBl ecu, IAsam3dLinkAccess asam3dLinkAccess) {
        asam3dLinkAccessMap.put(ecu, asam3dLinkAccess);
    }

    /**
     * If the ECU was never added, the map yields null and that null is passed on to
     * AsamAccess.getInstance.
     */
    public IAsamAccess getAsamAccess(IEcuBl ecu) throws AsamAccessException {
        IAsamAccess asamAccessForEcu = getInstance(getAsam3dLinkAccess(ecu));
        return asamAccessForEcu;
    }

    /**
     * Protected hook that subclasses can override to supply a different IAsamAccess for a given
     * link access.
     */
    protected IAsamAccess getInstance(IAsam3dLinkAccess asam3dLinkAccess) throws AsamAccessException {
        IAsamAccess asamAccessInstance = getAsamAccessInstance(asam3dLinkAccess);
        return asamAccessInstance;
    }

    /**
     * Returns an instance of an AsamAccessFunctionalBusMuting object for UDS2 styled functional addressing
     *
     * @return an instance of an AsamAccessFunctionalBusMuting object for UDS2 styled functional addressing
     * @throws AsamAccessException    if the AsamAccessFunctionalBusMuting object cannot be instantiated
     * @throws DataAccessException
     * @throws ControlFlowException
     */
    public IAsamAccessFunctionalBusMutingUds getFunctionalAccessUds() throws AsamAccessException, DataAccessException, ControlFlowException {
        // A new provider, and with it a new context, is built on every call, so the current master
        // ECU and session objects are used.
        AsamFunctionalAccessProvider afap = getAsamFunctionalAccessProvider();
        return afap.getFunctionalAccessUds();
    }

    private AsamFunctionalAccessProvider getAsamFunctionalAccessProvider() {
        // The master ECU is null when no registered ECU is the master, including when nothing has
        // been added yet.
        AsamFunctionalAccessProviderContext context = new AsamFunctionalAccessProviderContext(retrieveMasterEcu(),
                getIndiaService().getCentralToolAccess(), getSubTacticExecutor());
        AsamFunctionalAccessProvider afap = new AsamFunctionalAccessProvider(context);
        return afap;
    }

    /**
     * Returns an instance of an AsamAccessFunctionalBusMuting object for KWP styled functional addressing
     *
     * @return an instance of an AsamAccessFunctionalBusMuting object for KWP styled functional addressing
     * @throws AsamAccessException    if the AsamAccessFunctionalBusMuting object cannot be instantiated
     * @throws DataAccessException
     * @throws ControlFlowException
     */
    public IAsamAccessFunctionalBusMutingKwp getFunctionalAccessKwp() throws AsamAccessException, DataAccessException, ControlFlowException {
        AsamFunctionalAccessProvider afap = getAsamFunctionalAccessProvider();
        return afap.getFunctionalAccessKwp();
    }

    private IAsamAccess getAsamAccessInstance(IAsam3dLinkAccess asam3dLinkAccess) throws AsamAccessException {
        return AsamAccess.getInstance(asam3dLinkAccess, createSubTacticExecutorProvider());
    }

    private ISubTacticExecutorProvider createSubTacticExecutorProvider() {
        // The lambda defers the lookup, so the executor comes from the India session as it is when
        // the provider is called, not when it is created.
        return () -> getSubTacticExecutor();
    }

    private ISubTacticExecutor getSubTacticExecutor() {
        return getIndiaService().getSubTacticExecutor();
    }

    /**
     * Hash map iteration order is unspecified, so if several registered ECUs qualify as master,
     * which one is returned is not fixed.
     */
    private IEcuBl retrieveMasterEcu() {
        Set<IEcuBl> keySet = asam3dLinkAccessMap.keySet();
        EcuManager ecuManager = getEcuManager();
        for (IEcuBl ecu : keySet) {
            if (ecuManager.isMasterEcu(ecu)) {
                return ecu;
            }
        }
        return null;
    }

    private EcuManager getEcuManager() {
        BusinessLayerService blService = getBlService();
        return blService.getEcuManager();
    }

    private IAsam3dLinkAccess getAsam3dLinkAccess(IEcuBl ecu) {
        // Returns null for an ECU that was never added.
        return asam3dLinkAccessMap.get(ecu);
    }

    private IndiaAccessSession getIndiaService() {
        return ServiceRegistry.INSTANCE.getService(IndiaAccessSession.class);
    }

    
    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
