/*
 * Gathers what a ping run needs behind one object: the common and flash service clients given at
 * construction, plus an EcuUtility, log book provider, ping provider and ping history that callers
 * set later. Most getters forward to the service clients on each call, so they reflect the current
 * manager state rather than a snapshot. The log book methods delegate to the log book provider,
 * and the communication methods look up the per-ECU service client each time. Its factory methods
 * build the IbPingOptionsBuilder and the result provider and async executer contexts, and the last
 * two copy in the EcuUtility held at that moment.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCommunicationObserver;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.ping.PingExecuterAsyncContext;
import com.ixtatia.ib.india.ping.PingProviderSync;
import com.ixtatia.ib.india.ping.PingResultProvider;
import com.ixtatia.ib.india.ping.PingResultProviderContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class PingContext {
	private final ICommonServiceClient commonServiceClient;
	private final IFlashServiceClient flashServiceClient;

	/**
	 * Starts null and stays null until setEcuUtility runs, so both context factory methods pass
	 * null along if they are called before it.
	 */
	private EcuUtility ecuUtility = null;
	/**
	 * Has no default; the log book methods call it directly, so they throw NullPointerException
	 * until setLogBookProvider has run.
	 */
	private LogBookProvider logBookProvider;
	private PingProviderSync pingProvider;
	/**
	 * Kept by reference: getPingHistory returns the very list that was set, so changes through
	 * either reference are shared.
	 */
	private List<PingHistoryResult> pingHistory;

	PingContext(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient) {
		this.commonServiceClient = commonServiceClient;
		this.flashServiceClient = flashServiceClient;
	}

	public IIbPingService getPingService() {
		return commonServiceClient.getPingService();
	}

	public EcuUtility getEcuUtility() {
		return ecuUtility;
	}

	public void setEcuUtility(EcuUtility ecuUtility) {
		this.ecuUtility = ecuUtility;
	}

	public LogBookProvider getLogBookProvider() {
		return logBookProvider;
	}

	public void setLogBookProvider(LogBookProvider logBookProvider) {
		this.logBookProvider = logBookProvider;
	}

	public PingProviderSync getPingProvider() {
		return pingProvider;
	}

	public void setPingProvider(PingProviderSync pingProvider) {
		this.pingProvider = pingProvider;
	}

	public IbManager getIbManager() {
		return commonServiceClient.getIbManager();
	}

	/**
	 * Asks the flash service client for the current flash list on every call and maps each ECU to
	 * its Diogenes name, keeping list order.
	 */
	public List<String> getEcusToFlashEcuDiogenesNames() {
		List<IEcuBl> ecusToFlash = getEcusToFlash();
		return getEcuDiogenesNames(ecusToFlash);
	}

	public List<String> getAllIbScopeEnabledEcuDiogenesNames() {
		List<IEcuBl> allIbScopeEnabledEcus = getIbManager().getEcuManager().getAllIbScopeEnabledEcus();
		return getEcuDiogenesNames(allIbScopeEnabledEcus);
	}

	public IEcuBl getMasterEcu() {
		return getIbManager().getEcuManager().getInitialMasterEcu();
	}

	/**
	 * Reads the startup property on each call, so a builder made later sees a changed setting,
	 * while a builder that already exists keeps the value it was given.
	 */
	public boolean isConfiguredShallUseExternalPingClearNewDtcs() {
		return getInitialStartupProperties().useExternalPingClearNewDtcs();
	}

	public List<PingHistoryResult> getPingHistory() {
		return pingHistory;
	}

	public void setPingHistory(List<PingHistoryResult> pingHistory) {
		this.pingHistory = pingHistory;
	}

	public void addPerformanceFunctionInfosAndAddToMap(Entry logBookEntry, String functionId) {
		commonServiceClient.getPerformanceLoggingServiceClient().addPerformanceFunctionInfosAndAddToMap(logBookEntry,
				functionId);
	}

	public Entry createAndAdd2RootAsNewRoot(String className) {
		return logBookProvider.createAndAdd2RootAsNewRoot(className);
	}

	public void addDescription(Entry logBookEntry, String functionId, String longDesc) {
		logBookProvider.addDescription(logBookEntry, functionId, longDesc);
	}

	public void finalizeEntry(Entry pingLogBookEntry, String result) {
		logBookProvider.finalizeEntry(pingLogBookEntry, result);
	}

	public void finalizeEntryException(Entry pingLogBookEntry, Exception exception, String message) {
		logBookProvider.finalizeEntryException(pingLogBookEntry, exception, message);
	}

	/**
	 * These three methods look up the ECU's ASAM access again on each call; an
	 * EcuBlServiceException during that lookup surfaces as an unchecked IllegalStateException, not
	 * as AsamAccessException.
	 */
	public boolean isInterfaceConnected(IEcuBl ecu) throws ControlFlowException {
		return getAsamAccess(ecu).isInterfaceConnected();
	}

	public void startCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
		getAsamAccess(ecu).startCommunication();
	}

	public void stopCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
		getAsamAccess(ecu).stopCommunication();
	}

	public String getDiogenesName(IEcuBl ecu) {
		return getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

	public PingResultProviderContext createPingResultProviderContext() {
		return new PingResultProviderContext(commonServiceClient, ecuUtility);
	}

	/**
	 * Fills a new PingExecuterAsyncContext from the arguments plus this context's ping service and
	 * EcuUtility, so each call gets its own context object.
	 */
	public PingExecuterAsyncContext createPingExecuterAsyncContext(PingResultProvider pingResultProvider,
			Collection<IEcuBl> ecusMayBeExchangedEcus, EcuCommunicationObserver ecuCommunicationObserver) {
		PingExecuterAsyncContext pingAsyncContext = new PingExecuterAsyncContext();
		pingAsyncContext.setPingService(getPingService());
		pingAsyncContext.setPingResultProvider(pingResultProvider);
		pingAsyncContext.setEcuCommunicationObserver(ecuCommunicationObserver);
		pingAsyncContext.setEcusMayBeExchangedEcus(ecusMayBeExchangedEcus);
		pingAsyncContext.setEcuUtility(getEcuUtility());
		return pingAsyncContext;
	}

	/**
	 * Creates a new UpdateUsecaseSetter with the flash list fetched at this moment and sets the
	 * use case for the given purpose.
	 */
	public void setUpdateUsecase(PingExecutionPurpose executionPurpose) {
		new UpdateUsecaseSetter(commonServiceClient, getEcusToFlash()).set(executionPurpose);
	}

	/**
	 * Passes the manager, the startup clear-new-DTCs setting and the client's
	 * ping-service-as-data-source flag; that last flag becomes the builder's extended-options
	 * switch and so sets both read flags.
	 */
	IbPingOptionsBuilder createIbPingOptionsBuilder(PingExecutionPurpose pingExecutionPurpose) {
		return new IbPingOptionsBuilder(pingExecutionPurpose, getIbManager(), isConfiguredShallUseExternalPingClearNewDtcs(),
				commonServiceClient.isConfiguredToUsePingServiceAsDataSource());
	}

	/**
	 * Logs Executed or NotExecuted under the clear-new-DTCs item at the business case end step, so
	 * both outcomes leave a log entry.
	 */
	void doAquaLoggingForClearNewDtcs(boolean executed) {
		commonServiceClient.getAquaLogger().log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.END_IS,
				AquaItems.POSTMAIN_CLEAR_NEW_DTCS, getValue(executed));
	}

	private String getValue(boolean executed) {
		return executed ? "Executed" : "NotExecuted";
	}

	private IInitialStartupProperties getInitialStartupProperties() {
		return commonServiceClient.getInitialStartupProperties();
	}

	/**
	 * Calls getDiogenesName for each ECU, and each call looks up a per-ECU service client, so n
	 * ECUs cost n lookups; an empty list gives an empty list.
	 */
	private List<String> getEcuDiogenesNames(List<IEcuBl> ecus) {
		return ecus.stream().map(x -> getDiogenesName(x)).collect(Collectors.toList());
	}

	/**
	 * Wraps the checked EcuBlServiceException in IllegalStateException and keeps it as the cause,
	 * so callers do not have to declare it.
	 */
	private IAsamAccess getAsamAccess(IEcuBl ecu) {
		try {
			return getCommonEcuServiceClientFor(ecu).getAsamAccess();
		} catch (EcuBlServiceException e) {
			throw new IllegalStateException(e);
		}
	}

	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	private List<IEcuBl> getEcusToFlash() {
		return flashServiceClient.getEcusToFlash();
	}

}
