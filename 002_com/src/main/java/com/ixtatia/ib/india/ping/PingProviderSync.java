/*
 * Blocking front for PingProviderAsync: it starts a ping with a listener that completes a future,
 * then waits on that future. A list ping passes explicit ECU names and no exchange candidates; a
 * vehicle ping passes exchange candidates and an empty name list. The listener maps a DEFAULT
 * control-tree result to PASSED and every other result to FAILED, and attaches any SecOC service
 * results. A MissingPingEcuException is passed through as it is, while any other exception is
 * wrapped in PingException. The class also filters the last ping result for ECUs whose variant
 * supports Cebas, and it updates the flash pending status, where CloseAllChannelsPending is never
 * lowered by notifyExecutingFlashjob.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.Variant;
import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.ixtatia.ib.ping.PingContext;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class PingProviderSync {

	private static final IBProtocol logger = IBProtocol.getLogger(PingProviderSync.class);
	private final String title = this.getClass().getSimpleName();
	private final PingProviderAsync pingProviderAsync;
	private final PingContext pingContext;

	public PingProviderSync(PingContext pingContext) {
		this.pingContext = pingContext;
		// One result provider is built per instance and reused by every ping started through it.
		pingProviderAsync = new PingProviderAsync(pingContext,
					createPingResultProvider(pingContext));
	}

	private PingResultProvider createPingResultProvider(PingContext pingContext) {
		PingResultProviderContext pingResultProviderContext = pingContext.createPingResultProviderContext();
		return new PingResultProvider(pingResultProviderContext);
	}

	public PingResult startListPing(List<String> pingEcuDiogenesNames, IbPingOptions ibPingOptions)
		throws ControlFlowException, PingException, MissingPingEcuException {
		// No exchange candidates are passed, only the given names.
		return startpingAndWait(Lists.newArrayList(), pingEcuDiogenesNames, ibPingOptions);
	}

	public PingResult startVehiclePing(Collection<IEcuBl> ecusMayBeExchangedEcus, IbPingOptions ibPingOptions)
		throws ControlFlowException, PingException {
		// A vehicle ping passes an empty name list. This method does not declare
		// MissingPingEcuException, so that exception is rethrown as an unchecked
		// IllegalStateException.
		try {
			Collection<String> pingEcus = Lists.newArrayList();
			return startpingAndWait(ecusMayBeExchangedEcus, pingEcus, ibPingOptions);
		} catch (MissingPingEcuException e) {
			throw new IllegalStateException(e);
		}
	}
	
	private PingResult startpingAndWait(Collection<IEcuBl> ecusMayBeExchangedEcus,
			Collection<String> pingEcuDiogenesNames, IbPingOptions ibPingOptions)
			throws ControlFlowException, PingException, MissingPingEcuException {
		// Completed only by PingModuleResultListener, with either a PingResult or an exception.
		IAbortSupportSettableFuture<PingResult> waitForResultFuture = 
					new AbortSupportSettableFuture<>();
		pingProviderAsync.startPing(new PingModuleResultListener(waitForResultFuture, ibPingOptions, pingContext.getPingService()), ecusMayBeExchangedEcus,
				pingEcuDiogenesNames, ibPingOptions);
		// Waits for the listener's outcome. The two classes passed are the checked exception types
		// this method declares, matching what the listener can set.
		return waitForResultFuture.get(PingException.class, MissingPingEcuException.class);
	}

	public boolean wasPingExecuted() {
		return pingProviderAsync.wasPingExecuted();
	}

	public PingEcuInformation getCurrentEcuPingInformation(IEcuBl ecu, String diogenesName) {
		return pingProviderAsync.getCurrentEcuPingInformation(ecu, diogenesName);
	}

	public Map<IEcuBl, PingEcuResult> getCurrentPingResult() {
		return pingProviderAsync.getCurrentPingResult();
	}

	private Map<String, FoundEcu> getLastPingResult() {
		return pingProviderAsync.getLastPingResult();
	}

	public List<String> getLastPingedEcus() {
		Map<String, FoundEcu> lastPingResult = getLastPingResult();

		Set<String> allPingEcus = lastPingResult.keySet();
		// A copy of the key set, in the map's iteration order, so callers cannot change the result
		// map through it.
		return Lists.newArrayList(allPingEcus);
	}

	public List<String> getLastPingedCebasConfiguredEcus() {
		Map<String, FoundEcu> lastPingResult = getLastPingResult();

		// Entries with a null variant are only logged as a warning; this list is not returned.
		List<String> allEcusWithoutVariant = lastPingResult.entrySet().stream()
				.filter(entry -> !hasVariant(entry))
				.map(Map.Entry::getKey)
				.collect(Collectors.toList());
		if (!allEcusWithoutVariant.isEmpty()) {
			logger.warn(title, "All of these ECUs have an unknown variant (null). [" + allEcusWithoutVariant + "]");
		}

		// A null variant also counts as not supporting Cebas, so one ECU with a null variant shows
		// up in both warnings.
		List<String> allNotCebasConfiguredPingEcus = lastPingResult.entrySet().stream()
				.filter(entry -> !isSupportingCebas(entry))
				.map(Map.Entry::getKey)
				.collect(Collectors.toList());
		if (!allNotCebasConfiguredPingEcus.isEmpty()) {
			logger.warn(title, "None of these ECUs configured as CEBAS ECUs. [" + allNotCebasConfiguredPingEcus + "]");
		}

		// Only entries with a non-null variant that reports Cebas support are returned. The info
		// line is logged even when the list is empty.
		List<String> allCebasConfiguredPingEcus = lastPingResult.entrySet().stream()
				.filter(entry -> isSupportingCebas(entry))
				.map(Map.Entry::getKey)
				.collect(Collectors.toList());
		logger.info(title, "All of these ECUs are configured as CEBAS ECUs. [" + allCebasConfiguredPingEcus + "]");
		return allCebasConfiguredPingEcus;
	}

	private boolean hasVariant(Map.Entry<String, FoundEcu> entry) {
		Variant variant = entry.getValue().getVariant();
		if (variant != null) {
			return true;
		}

		return false;
	}

	private boolean isSupportingCebas(Map.Entry<String, FoundEcu> entry) {
		Variant variant = entry.getValue().getVariant();
		if ((variant != null)
				&& variant.isSupportsCebas()) {
			return true;
		}

		return false;
	}

	public PingPendingStatus getFlashPingPendingStatus() {
		return pingProviderAsync.getFlashPingPendingStatus();
	}

	public Map<IEcuBl, PingEcuResult> getEcusByType(PingDetectionType type) {
		return pingProviderAsync.getEcusByType(type);
	}


	private void setFlashPingPendingStatus(PingPendingStatus flashPingPendingStatus) {
		pingProviderAsync.setFlashPingPendingStatus(flashPingPendingStatus);
	}
	
	public void notifyExecutingFlashjob() {
		// CloseAllChannelsPending is kept as it is: after notifyExecutingUnmuteCan, a flash job
		// does not set PingPending. From NotPending or PingPending, the status becomes
		// PingPending.
		if (this.getFlashPingPendingStatus() != PingPendingStatus.CloseAllChannelsPending) {
			setFlashPingPendingStatus(PingPendingStatus.PingPending);
		}
	}
	
	public void notifyExecutingUnmuteCan() {
		// Set unconditionally, overriding any PingPending.
		setFlashPingPendingStatus(PingPendingStatus.CloseAllChannelsPending);
	}

	public void addNewEcusToResultAfterPingIfAnyDetected() throws ControlFlowException {
		pingProviderAsync.getPingResultProvider().addNewEcusToResultAfterPingIfAnyDetected();
	}

	private final class PingModuleResultListener implements TacticListener {
		private final IAbortSupportSettableFuture<PingResult> waitForResult;
		private final IbPingOptions ibPingOptions;
		private final IIbPingService pingService;

		PingModuleResultListener(IAbortSupportSettableFuture<PingResult> waitForResult, IbPingOptions ibPingOptions, IIbPingService pingService) {
			this.waitForResult = waitForResult;
			this.ibPingOptions = ibPingOptions;
			this.pingService = pingService;
		}

		@Override
		public void tacticComplete(TacticResult tacticResult) {
			ControlTreeResultType ctResultType = ControlTreeResultType.get(tacticResult);
			// Built before the result is checked, so PASSED and FAILED results both carry the
			// service results, which may be null.
			SecOcPingServiceResults pingServiceResults = buildPingServiceResult();

			// Only DEFAULT counts as a pass; every other control-tree result type gives FAILED.
			if (ControlTreeResultType.DEFAULT == ctResultType) {
				logger.info(title, "Result from ping is " + ctResultType + " - ok, pass.");
				waitForResult.set(new PingResult(PingMasterResult.PASSED, pingServiceResults, ibPingOptions.isSecOcCheckEnabled()));
			} else {
				logger.error(title, "Result from ping is " + ctResultType + " - error.");
				waitForResult.set(new PingResult(PingMasterResult.FAILED, pingServiceResults, ibPingOptions.isSecOcCheckEnabled()));
			}
		}

		@Override
		public void tacticException(ExceptionEvent ee) {
			Exception sourceEx = ee.getException();
			// Kept unwrapped so that startListPing can rethrow it as MissingPingEcuException;
			// every other exception becomes a PingException.
			if (sourceEx instanceof MissingPingEcuException) {
				waitForResult.setException(sourceEx);
			} else {
				waitForResult.setException(new PingException(sourceEx));
			}
		}

		private SecOcPingServiceResults buildPingServiceResult() {
			Optional<SecOcPingServiceResults> optPingServiceResult =
					new SecOCPingResultsBuilder(pingService.getPingServiceAccess().orElse(null),
							ibPingOptions)
							.build();

			SecOcPingServiceResults pingServiceResults = optPingServiceResult.orElse(null);
			return pingServiceResults;
		}
	}
}
