/*
 * Front for the ping subsystem. Ping runs go to a PingProcessExecutionController built on the same
 * context. Most ECU queries and notifications are passed on unchanged to the context's synchronous
 * ping provider. History queries scan the context's history list, to which the controller appends
 * one entry per performed ping, in run order. Lookups that take the last entry for a purpose, or
 * that compare the first and last entries, rely on that order.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.PingDetectionType;
import com.ixtatia.ib.india.ping.PingEcuInformation;
import com.ixtatia.ib.india.ping.PingEcuResult;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingPendingStatus;
import com.ixtatia.ib.india.ping.PingProviderSync;
import com.ixtatia.ib.india.ping.PingResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Central PING manager delegating to the synchronous ping provider and keeping
 * the ping history.
 */
public class PingManager implements IPingManager {

	private static final IBProtocol logger = IBProtocol.getLogger(PingManager.class);

	/**
	 * Used as the tag in every log call of this class.
	 */
	private final String title = getClass().getSimpleName();

	private final PingContext pingContext;

	private final PingProcessExecutionController pingExecutionController;

	public PingManager(PingContext pingContext) {
		this.pingContext = pingContext;
		// The controller shares this context, so the history it writes is the list that this class
		// reads.
		pingExecutionController = new PingProcessExecutionController(pingContext);
	}

	@Override
	public PingResult startPingFor(PingExecutionPurpose pingExecutionPurpose)
			throws ControlFlowException, PingException {

		return pingExecutionController.controlStartPingFor(pingExecutionPurpose);
	}

	@Override
	public Optional<PingResult> startInitialPingIfNeccessary() throws ControlFlowException, PingException {

		// Checks the provider's own executed state, not the history list.
		if (!wasPingInitialExecuted()) {
			logger.warn(title,
					"Ping was not executed by preceeding step before initial startup process though it is a prerequisite.");
			logger.info(title, "Execute Ping now");
			// Runs through the normal controller path, so the run is added to history and the
			// update use case is set.
			PingResult result = startPingFor(PingExecutionPurpose.INIT_VEHICLE_PING);

			return Optional.of(result);
		}

		return Optional.empty();
	}

	@Override
	public boolean checkEcuFound(String diogenesName) {
		// Exact string match against the provider's ECU list from its last ping.
		return getLastPingedEcus().contains(diogenesName);
	}

	@Override
	public List<String> getLastPingedEcus() {
		return getPingProvider().getLastPingedEcus();
	}

	@Override
	public PingEcuInformation getCurrentEcuPingInformation(IEcuBl ecu, String diogenesName) {
		return getPingProvider().getCurrentEcuPingInformation(ecu, diogenesName);
	}

	@Override
	public List<String> getLastPingedCebasConfiguredEcus() {
		return getPingProvider().getLastPingedCebasConfiguredEcus();
	}

	@Override
	public void notifyExecutingUnmuteCan() {
		getPingProvider().notifyExecutingUnmuteCan();
	}

	@Override
	public PingPendingStatus getFlashPingPendingStatus() {
		return getPingProvider().getFlashPingPendingStatus();
	}

	@Override
	public boolean wasPingInitialExecuted() {
		return getPingProvider().wasPingExecuted();
	}

	@Override
	public void addNewEcusToResultAfterPingIfAnyDetected() throws ControlFlowException {
		getPingProvider().addNewEcusToResultAfterPingIfAnyDetected();
	}

	@Override
	public Map<IEcuBl, PingEcuResult> getEcusByType(PingDetectionType type) {
		return getPingProvider().getEcusByType(type);
	}

	@Override
	public Map<IEcuBl, PingEcuResult> getCurrentPingResult() {
		return getPingProvider().getCurrentPingResult();
	}

	@Override
	public void notifyExecutingFlashjob() {
		getPingProvider().notifyExecutingFlashjob();
	}

	private PingProviderSync getPingProvider() {
		return this.pingContext.getPingProvider();
	}

	@Override
	public List<PingHistoryResult> getPingHistory() {
		return pingContext.getPingHistory();
	}

	@Override
	public boolean checkPingExecutionErrorFor(PingExecutionPurpose purpose) {
		Optional<PingHistoryResult> lastInitPingResult = getLastPingResultFor(purpose);
		// Reports an error when there is no history entry for the purpose, or when the latest one
		// found no ECUs. For example, no POST_FLASH entry gives true, and a latest entry with
		// names [A] gives false.
		return lastInitPingResult.isPresent() ? lastInitPingResult.get().getDiogenesNames().isEmpty() : true;
	}

	@Override
	public boolean isDevelopmentVehicleDetected() {
		// Only the initial ping is considered for the development vehicle detection.
		Optional<PingHistoryResult> initPingResult = getLastPingResultFor(PingExecutionPurpose.INIT_VEHICLE_PING);
		if (initPingResult.isPresent()) {
			final Optional<SecOcPingServiceResults> pingSecOcResults = initPingResult.get().getPingResult()
					.getPingServiceResults();
			// A missing SecOC service result counts as no development vehicle.
			return pingSecOcResults.isPresent() ? pingSecOcResults.get().isDevelopmentVehicleDetected() : false;
		}

		return false;
	}

	@Override
	public Optional<PingHistoryResult> getLastVehiclePingPingHistoryResult() {
		// prio 1: exchange ping
		Optional<PingHistoryResult> vehiclePingResult = getLastPingResultFor(
				PingExecutionPurpose.POST_EXCHANGE_VEHICLE_PING);
		// The exchange ping wins even if an initial ping was recorded after it.
		if (vehiclePingResult.isPresent()) {
			return vehiclePingResult;
		}

		// prio 2: init ping
		vehiclePingResult = getLastPingResultFor(PingExecutionPurpose.INIT_VEHICLE_PING);
		// Empty when neither purpose has a history entry.
		return vehiclePingResult;
	}

	@Override
	public List<String> calculateRemovedDetectedDiogenesNames() {
		return calculateDifferences(true);
	}

	@Override
	public List<String> calculateNewDetectedDiogenesNames() {
		return calculateDifferences(false);
	}

	private List<String> calculateDifferences(boolean removedDiogenesNames) {
		// compares the first and the last ping of the history
		List<PingHistoryResult> pingHistory = pingContext.getPingHistory().stream().collect(Collectors.toList());
		if (!pingHistory.isEmpty()) {
			final PingHistoryResult intialVehiclePing = pingHistory.get(0);
			final PingHistoryResult lastVehicelPing = pingHistory.get(pingHistory.size() - 1);

			List<String> initialPingedDiogenesNames = intialVehiclePing.getDiogenesNames();
			List<String> finalPingedDiogenesNames = lastVehicelPing.getDiogenesNames();
			if (removedDiogenesNames) {
				// initial minus final list
				List<String> removedDiogenesNamesList = Lists.newArrayList(initialPingedDiogenesNames);
				// removeAll drops every occurrence. For example, initial [A,B,C] and final [B,D]
				// give removed [A,C] here, and new [D] in the other branch.
				removedDiogenesNamesList.removeAll(finalPingedDiogenesNames);
				return removedDiogenesNamesList;
			} else {
				// final minus initial list
				List<String> addDiogenesNamesList = Lists.newArrayList(finalPingedDiogenesNames);
				addDiogenesNamesList.removeAll(initialPingedDiogenesNames);
				return addDiogenesNamesList;
			}
		}
		// An empty history yields an empty list, never null.
		return Lists.newArrayList();
	}

	private Optional<PingHistoryResult> getLastPingResultFor(PingExecutionPurpose purpose) {
		List<PingHistoryResult> initPingList = getPingHistory().stream().filter(x -> x
				.getPingExecutionPurpose() == purpose)
				.collect(Collectors.toList());

		if (!initPingList.isEmpty()) {
			// Takes the latest matching entry, since entries are appended in run order.
			return Optional.ofNullable(initPingList.get(initPingList.size() - 1));
		}

		return Optional.empty();
	}

	@Override
	public Optional<PingHistoryResult> getPingHistoryItemFor(PingExecutionPurpose purpose) {
		List<PingHistoryResult> pingHistory = getPingHistory();
		if (Check.isNullOrEmpty(pingHistory)) {
			return Optional.empty();
		}

		// Unlike getLastPingResultFor, this returns the earliest matching entry.
		return pingHistory.stream().filter(x -> x.getPingExecutionPurpose() == purpose).findFirst();
	}

}
