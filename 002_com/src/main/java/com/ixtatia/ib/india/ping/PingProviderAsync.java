/*
 * Starts an asynchronous ping and keeps the pending-ping status used around flash jobs. startPing
 * wraps the caller's listener in a logbook wrapper, which opens a performance entry as soon as it
 * is built. doStartPing then works out which ECUs to watch: all IB-scope-enabled ECUs, plus the
 * exchange-relevant ones in the EXCHANGE business case. It registers that list with the result
 * provider, builds a communication observer over the same list, packs everything into a
 * PingExecuterAsyncContext and launches PingExecuterAsync. The result queries read from the single
 * PingResultProvider given at construction.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logbook.extensions.EcuCommFunctions;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuCommunicationObserver;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.IEcuCommunicationObserverContext;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.ixtatia.ib.ping.PingContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

class PingProviderAsync {
	
	private final PingContext pingContext;
	private final PingResultProvider pingResultProvider;
	/**
	 * Starts as NotPending and is changed from outside through the setter. Only a normal
	 * completion resets it to NotPending; the exception path leaves it as it is.
	 */
	private PingPendingStatus flashPingPendingStatus = PingPendingStatus.NotPending;

	public PingProviderAsync(PingContext pingContext,
						PingResultProvider pingResultProvider) {
		this.pingContext = pingContext;
		this.pingResultProvider = pingResultProvider;
	}

	public void startPing(TacticListener pingListener, Collection<IEcuBl> ecusMayBeExchangedEcus,
		Collection<String> pingEcuDiogenesNames, IbPingOptions ibPingOptions) throws ControlFlowException, MissingPingEcuException {
		// Wrapping here means the logbook entry exists before the ping starts, so the ping's whole
		// run falls under that entry.
		PingLogBookWrapperListener wrappedLogBookListener = new PingLogBookWrapperListener(pingListener, pingContext);
		doStartPing(wrappedLogBookListener, ecusMayBeExchangedEcus, pingEcuDiogenesNames, ibPingOptions);
	}

	public boolean wasPingExecuted() {
		return pingResultProvider.wasPingExecuted();
	}

	public PingEcuInformation getCurrentEcuPingInformation(IEcuBl ecu, String diogenesName) {
		return pingResultProvider.getCurrentPingInformation(ecu, diogenesName);
	}
	
	public PingPendingStatus getFlashPingPendingStatus() {
		return flashPingPendingStatus;
	}
	
	public void setFlashPingPendingStatus(PingPendingStatus flashPingPendingStatus) {
		this.flashPingPendingStatus = flashPingPendingStatus;
	}

	public PingResultProvider getPingResultProvider() {
		return pingResultProvider;
	}

	public Map<IEcuBl, PingEcuResult> getCurrentPingResult() {
		return pingResultProvider.getCurrentPingResult();
	}

	public Map<String, FoundEcu> getLastPingResult() {
		return pingResultProvider.getLastPingResult();
	}

	public Map<IEcuBl, PingEcuResult> getEcusByType(PingDetectionType type) {
		return pingResultProvider.getEcusByType(type);
	}

	private void doStartPing(TacticListener pingListener, Collection<IEcuBl> ecusMayBeExchangedEcus,
		Collection<String> pingEcuDiogenesNames, IbPingOptions ibPingOptions)
			throws ControlFlowException, MissingPingEcuException {
		// The same list instance is registered with the result provider and also observed, so both
		// work on the same ECUs.
		List<IEcuBl> ecusForCommunicationWatch = calculateEcuToBeWatchedList();
		pingResultProvider.addEcuToBeWatchedList(ecusForCommunicationWatch);
		EcuCommunicationObserver ecuCommunicationObserver = new EcuCommunicationObserver(
			new EcuCommunicationObserverContext(pingContext, ecusForCommunicationWatch));
		PingExecuterAsyncContext pingAsyncContext = pingContext.createPingExecuterAsyncContext(
			pingResultProvider, ecusMayBeExchangedEcus, ecuCommunicationObserver);
		PingExecuterAsync pingExecuter = new PingExecuterAsync(pingAsyncContext, pingListener);
		// Results are not returned here; they come back only through pingListener's callbacks.
		pingExecuter.startPing(pingEcuDiogenesNames, ibPingOptions);
	}

	private List<IEcuBl> calculateEcuToBeWatchedList() {
		EcuUtility ecuUtility = pingContext.getEcuUtility();
		EcuUtilityContext ecuUtilityContext = ecuUtility.getEcuUtilityContext();
		IbBusinessCase processBusinessCase = ecuUtilityContext.getProcessBusinessCase();
		EcuManager ecuManager = ecuUtilityContext.getEcuManager();
		// This list is extended in place by calculateAddExchangeEcus below.
		List<IEcuBl> ecusToBeWatched = ecuManager.getAllIbScopeEnabledEcus();
		calculateAddExchangeEcus(ecuManager, ecusToBeWatched, processBusinessCase);
		return ecusToBeWatched;
	}

	private void calculateAddExchangeEcus(EcuManager ecuManager,
		List<IEcuBl> ecusToBeWatched, IbBusinessCase businessCase) {
		// Only the EXCHANGE case adds ECUs. Given scope-enabled [A, B] and exchange-relevant [B,
		// C], the list becomes [A, B, C], because the contains check skips the duplicate B.
		if (IbBusinessCase.EXCHANGE == businessCase) {
			List<IEcuBl> exchangeRelevantEcus = ecuManager.getExchangeRelevantEcus();
			for (IEcuBl addExchange : exchangeRelevantEcus) {
				if (!ecusToBeWatched.contains(addExchange)) {
					ecusToBeWatched.add(addExchange);
				}
			}
		}
	}

	/**
	 * Adapts PingContext to the observer interface and pins the observed list given at
	 * construction.
	 */
	private static class EcuCommunicationObserverContext implements IEcuCommunicationObserverContext {

		private final PingContext pingContext;
		private final List<IEcuBl> ecusToBeObserved;

		public EcuCommunicationObserverContext(PingContext pingContext,
			List<IEcuBl> ecusToBeObserved) {
			this.pingContext = pingContext;
			this.ecusToBeObserved = ecusToBeObserved;
		}
		
		@Override
		public List<IEcuBl> getObserverList() {
			return ecusToBeObserved;
		}

		@Override
		public boolean isInterfaceConnected(IEcuBl ecu) throws ControlFlowException {
			return pingContext.isInterfaceConnected(ecu);
		}

		@Override
		public String getDiogenesName(IEcuBl ecu) {
			return pingContext.getDiogenesName(ecu);
		}

		@Override
		public void stopCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
			pingContext.stopCommunication(ecu);
		}

		@Override
		public void startCommunication(IEcuBl ecu) throws AsamAccessException, ControlFlowException {
			pingContext.startCommunication(ecu);
		}
	}

	/**
	 * Non-static so that it can reset the enclosing provider's pending status when the ping
	 * completes.
	 */
	private class PingLogBookWrapperListener implements TacticListener {
		private final Entry pingLogBookEntry;
		private final TacticListener pingListener;
		private final PingContext pingContext;
		
		public PingLogBookWrapperListener(TacticListener pingListener, PingContext pingContext) {
			this.pingListener = pingListener;
			this.pingContext = pingContext;
			pingLogBookEntry = createPerformanceLogBookEntry();
		}
		
		private Entry createPerformanceLogBookEntry() {
			// The new root entry is named after this wrapper's canonical class name.
			Entry logBookEntry = pingContext.createAndAdd2RootAsNewRoot(this.getClass().getCanonicalName());
				String functionId = EcuCommFunctions.Ping.getId();
				pingContext.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
				String longDesc = "starts the Ping Module";
				pingContext.addDescription(logBookEntry, functionId, longDesc);
			return logBookEntry;
		}

		@Override
		public void tacticComplete(TacticResult tacticResult) {
			// The status is reset before the entry is finalized and before the call is forwarded,
			// so the wrapped listener already sees NotPending.
			PingProviderAsync.this.setFlashPingPendingStatus(PingPendingStatus.NotPending);
			TacticResultType tacticResultType = tacticResult.getTacticResultType();
			// The logged result is the simple class name of the result type object's class, not a
			// value held inside it.
			String result = tacticResultType.getClass().getSimpleName();
			pingContext.finalizeEntry(pingLogBookEntry, result);

			pingListener.tacticComplete(tacticResult);
		}

		@Override
		public void tacticException(ExceptionEvent ee) {
			// The entry is closed with the exception before the event is forwarded. The pending
			// status is not reset on this path.
			pingContext.finalizeEntryException(pingLogBookEntry, ee.getException(), "Ping Module ping failed via exception");
			
			pingListener.tacticException(ee);
		}
		
	}
}
