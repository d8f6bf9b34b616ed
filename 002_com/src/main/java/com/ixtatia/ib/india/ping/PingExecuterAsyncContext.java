/*
 * Holds the collaborators one asynchronous ping run needs (ping service, result provider, ECU
 * communication observer, the ECUs that may be exchanged, and the ECU utility) and offers narrow
 * package-private operations that forward to them. It is filled through its setters and then
 * handed to PingExecuterAsync, which drives the ping through these methods. Each forwarding method
 * dereferences its field, so the matching setter must have run first. Business-layer services are
 * not stored; they are fetched from the ServiceRegistry singleton on every call.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCommunicationObserver;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

public class PingExecuterAsyncContext {
	
	private IIbPingService pingService;
	private PingResultProvider pingResultProvider;
	private EcuCommunicationObserver ecuCommunicationObserver;
	private Collection<IEcuBl> ecusMayBeExchangedEcus;
	private EcuUtility ecuUtility;
	
	String getDiogenesName(IEcuBl ecu) {
		return getBlService().getDiogenesName(ecu);
	}
	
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
	
	public void setEcuCommunicationObserver(EcuCommunicationObserver ecuCommunicationObserver) {
		this.ecuCommunicationObserver = ecuCommunicationObserver;
	}
	public void setEcusMayBeExchangedEcus(Collection<IEcuBl> ecusMayBeExchangedEcus) {
		this.ecusMayBeExchangedEcus = ecusMayBeExchangedEcus;
	}
	public void setEcuUtility(EcuUtility ecuUtility) {
		this.ecuUtility = ecuUtility;
	}
	
	public IViewManager getViewManager() {
		// The view manager is reached through the ECU utility's context, so setEcuUtility must
		// have been called first.
		return ecuUtility.getEcuUtilityContext().getViewManager();
	}
	
	void startPing(Collection<String> pingEcuDiogenesNames, PingExecuterAsync.PingListener listener, IbPingOptions opt)
		throws MissingPingEcuException {
		
		// The names are copied into a new ArrayList, so the service gets a list of its own
		// whatever collection type the caller passed.
		pingService.startPing(Lists.newArrayList(pingEcuDiogenesNames), listener, opt);
		
	}
	
	void prepareForNewPing() {
		// Gives the stored exchange candidates to the result provider before a new ping begins.
		getPingResultProvider().prepareForNewPing(ecusMayBeExchangedEcus);
	}
	
	void ensureEcuUsable(IEcuBl ecu) throws EcuUtilityException, ControlFlowException {
		ecuUtility.ensureEcuUsable(ecu);	
	}

	void storeEcusCommStatus() throws ControlFlowException {
		ecuCommunicationObserver.storeEcusCommStatus();	
	}
	
	void restoreEcusCommStatus() throws ControlFlowException {
		ecuCommunicationObserver.restoreEcusCommStatus();	
	}
	
	String getToolUrl(IEcuBl ecu) {
		IndiaBusinessLayerService indiaBlService = getIndiaBlService();
		// The URL is the ECU's file path, then '#', then the local ECU tool folder path; a path
		// "p" and folder "f" give "p#f".
		return indiaBlService.getIndiaFilepathProvider(ecu).getFilepath()
				+ "#" + IndiaFolder.LOCAL_ECU_TOOL.getPath();
	}
	
	private IndiaBusinessLayerService getIndiaBlService() {
		return getBlService().getIndiaBlService();
	}
	
	/**
	 * Looked up anew on each call, so nothing is cached between calls.
	 */
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

}
