/*
 * Groups the collaborators a ping run needs behind one object: the ping service, the result
 * provider, the communication observer, the ECUs that may be exchanged and the ECU utility. Each
 * method forwards to a single collaborator. The matching setter must therefore be called before a
 * method is used, or that method dereferences a null field. getViewManager relies on the ECU
 * utility.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.util.ecu.EcuCommunicationObserver;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;

class PingExecuterAsyncAdapter {

    private IIbPingService pingService;
    private PingResultProvider pingResultProvider;
    private EcuCommunicationObserver ecuCommunicationObserver;
    /**
     * Never read here; it is handed unchanged to the result provider in prepareForNewPing.
     */
    private Collection<IEcu> ecusMayBeExchangedEcus;
    private EcuUtility ecuUtility;

    public IIbPingService getPingService() {
        return pingService;
    }

    public void setPingService(IIbPingService pingService) {
        this.pingService = pingService;
    }

    public PingResultProvider getPingResultProvider() {
        return pingResultProvider;
    }

    public void setPingResultProvider(PingResultProvider pingResultProvider) {
        this.pingResultProvider = pingResultProvider;
    }

    public void setEcuCommunicationObserver(
            EcuCommunicationObserver ecuCommunicationObserver) {
        this.ecuCommunicationObserver = ecuCommunicationObserver;
    }

    public void setEcusMayBeExchangedEcus(Collection<IEcu> ecusMayBeExchangedEcus) {
        this.ecusMayBeExchangedEcus = ecusMayBeExchangedEcus;
    }

    public void setEcuUtility(EcuUtility ecuUtility) {
        this.ecuUtility = ecuUtility;
    }

    /**
     * Goes through the ECU utility's context, so setEcuUtility must be called before this method.
     */
    public IViewManager getViewManager() {
        return ecuUtility.getEcuUtilityContext().getViewManager();
    }

    public void startPing(List<IEcu> pingEcus, PingExecuterAsync.PingListener listener, IbPingOptions opt) throws ControlFlowException, MissingPingEcuException {
        // Lists.newArrayList copies pingEcus, so the service gets its own list and later changes
        // to the caller's list do not reach it.
        pingService.startPing(Lists.newArrayList(pingEcus), listener, opt);

    }

    public void prepareForNewPing() throws ControlFlowException {
        // Uses the getter, so it fails the same way as a direct field access if no result provider
        // was set.
        getPingResultProvider().prepareForNewPing(ecusMayBeExchangedEcus);

    }

    public void ensureEcuUsable(IEcu ecu) throws EcuUtilityException, ControlFlowException {
        ecuUtility.ensureEcuUsable(ecu, true);

    }

    /**
     * Delegates to the observer alone, so setEcuCommunicationObserver must be called before
     * storing or restoring.
     */
    public void storeEcusCommStatus() throws ControlFlowException {
        ecuCommunicationObserver.storeEcusCommStatus();
    }

    public void restoreEcusCommStatus() throws ControlFlowException {
        ecuCommunicationObserver.restoreEcusCommStatus();
    }
}
