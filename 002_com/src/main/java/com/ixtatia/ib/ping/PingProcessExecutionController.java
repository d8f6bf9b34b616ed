/*
 * Runs vehicle pings for each purpose and keeps state across runs: the last purpose, a running
 * ping count used in log text, whether a CLEAR_NEW_DTCS ping was confirmed, and whether the
 * clear-new-DTCs logging was done. controlStartPingFor dispatches by purpose to one of three ping
 * kinds, then passes the purpose to the context to set the update use case. Each performed run
 * builds options from the context, calls the provider, updates the DTC flag, logs the ECUs found
 * and appends a history entry. A skipped final ping appends nothing.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.ixtatia.ib.india.ping.PingProviderSync;
import com.ixtatia.ib.india.ping.PingResult;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Optional;

/**
 * Controller for handling the different use cases of
 * {@link PingExecutionPurpose}.
 */
class PingProcessExecutionController {

	private static final IBProtocol logger = IBProtocol.getLogger(PingProcessExecutionController.class);

	private final String title = getClass().getSimpleName();

	/** The underlying context instance. */
	private final PingContext context;

	/** The last {@link PingExecutionPurpose}. */
	private PingExecutionPurpose lastPingExecutionPurpose;

	/** Number of vehicle pings executed so far. */
	private int vehiclePingIndex;

	/**
	 * Flag defines if Ping was executed within option
	 * {@link IbDtcOption#CLEAR_NEW_DTCS}.
	 */
	private boolean clearNewDtcsExecuted;
	/**
	 * Set when the clear-new-DTCs logging has been done, so the logging runs at most once per
	 * controller.
	 */
	private boolean aquaLoggingForClearNewDtcsStillDone;

	PingProcessExecutionController(PingContext context) {
		this.context = context;
	}

	/**
	 * Runs the ping for the given purpose and sets the update usecase afterwards.
	 */
	public PingResult controlStartPingFor(PingExecutionPurpose executionPurpose)
			throws ControlFlowException, PingException {

		PingResult result = doControl(executionPurpose);
		// Reached even when the final ping was skipped, but not when doControl throws.
		context.setUpdateUsecase(executionPurpose);

		return result;
	}

	private PingResult doControl(PingExecutionPurpose executionPurpose) throws PingException, ControlFlowException {
		PingResult result;
		switch (executionPurpose) {
			case INIT_VEHICLE_PING:
			case POST_FLASH:
			case POST_FBS4_VEHICLE_PING:
			case POST_GATEWAY:
				result = runVehiclePingWithoutEcus(executionPurpose);
				break;
			case POST_EXCHANGE_VEHICLE_PING:
				result = runVehiclePingWithMasterEcu(executionPurpose);
				break;
			case FINAL_VEHICLE_PING:
				result = runFinalVehiclePingIfNecessary(executionPurpose);
				// Runs after the final ping whether the ping was performed or skipped, and only
				// the first time.
				doAquaLoggingForClearNewDtcsIfRequired();
				break;
			default:
				// Unreachable with the current constants, but fails loudly if a new purpose is
				// added.
				throw new IllegalStateException("unnkown pingExecutionPurpose=" + executionPurpose);
		}
		return result;
	}

	private PingResult runVehiclePingWithoutEcus(PingExecutionPurpose executionPurpose)
			throws PingException, ControlFlowException {

		// ping request without any ecu
		return runVehiclePing(executionPurpose, Lists.newArrayList());
	}

	private PingResult runVehiclePingWithMasterEcu(PingExecutionPurpose executionPurpose)
			throws PingException, ControlFlowException {
		// Pings only the master ECU supplied by the context.
		return runVehiclePing(executionPurpose, Lists.newArrayList(context.getMasterEcu()));
	}

	private PingResult runVehiclePing(PingExecutionPurpose executionPurpose, Collection<IEcuBl> ecus)
			throws PingException, ControlFlowException {
		// First of all, remember the purpose of this call to the manager controller
		this.lastPingExecutionPurpose = executionPurpose;

		vehiclePingIndex++;
		// For example, a third run for POST_GATEWAY gives the text "vehicle PING [index=3]
		// {purpose=POST_GATEWAY}".
		final String vehiclePingIndexText = getVehiclePingIndexText() + getPurposeText(executionPurpose);
		logger.info(title, "Start " + vehiclePingIndexText);
		try {
			IbPingOptions ibPingOptions = createIbPingOptions(executionPurpose);

			final PingResult result = getPingProvider().startVehiclePing(ecus, ibPingOptions);

			setClearNewDtcsExecutedFlag(ibPingOptions, result);

			logLastPingedVehicleDiogenesNames();
			// Stores the provider's ECU list as it stands after this run, for later comparisons in
			// PingManager.
			this.addResult(new PingHistoryResult(executionPurpose, result, getPingProvider()
					.getLastPingedEcus()));
			return result;
		} finally {
			// Logs completion even when the ping throws.
			logger.info(title, "Finished " + vehiclePingIndexText);
		}

	}

	/**
	 * Runs the final vehicle PING if and only if it makes sense to run it.
	 */
	private PingResult runFinalVehiclePingIfNecessary(PingExecutionPurpose executionPurpose)
			throws ControlFlowException, PingException {
		if (isFinalPingNotNecessary(executionPurpose)) {
			// Returns a made-up PASSED result; nothing is added to history and the last purpose
			// stays as it was.
			return new PingResult(PingMasterResult.PASSED);
		}

		return runVehiclePingWithoutEcus(executionPurpose);
	}

	private String getPurposeText(PingExecutionPurpose purpose) {
		return " {purpose=" + purpose + "}";
	}

	private void logLastPingedVehicleDiogenesNames() {
		final Collection<String> ecus = getPingProvider().getLastPingedEcus();
		if (Check.isNotEmpty(ecus)) {
			logger.info(title, getVehiclePingIndexText() + "found ecus [List size=" + ecus.size()
					+ "] in PING result =[" + String.join(", ", ecus) + "]");
		} else {
			logger.warn(title, getVehiclePingIndexText() + "found no ecus in PING result");
		}
	}

	private IbPingOptions createIbPingOptions(PingExecutionPurpose executionPurpose)
			throws ControlFlowException {
		return context.createIbPingOptionsBuilder(executionPurpose).build();
	}

	private String getVehiclePingIndexText() {
		return "vehicle PING [index=" + vehiclePingIndex + "] ";
	}

	private PingProviderSync getPingProvider() {
		return this.context.getPingProvider();
	}

	private boolean isFinalPingNotNecessary(PingExecutionPurpose executionPurpose) {
		// Not necessary if the last ping already was the final ping, or if at least one
		// ping was executed and no external ping with CLEAR_NEW_DTCS is configured.
		final boolean isFinalPingNotNecessary = lastPingWasFinalPing() ||
				(isPingAtleastExecutedOnce() && !context.isConfiguredShallUseExternalPingClearNewDtcs());
		if (isFinalPingNotNecessary) {
			final String purposeText = getPurposeText(executionPurpose);
			// Only chooses the log text; it does not affect the decision.
			if (clearNewDtcsExecuted) {
				logger.info(title, "Preventing unnecessary ping. Ping before Final ping was already a vehicle ping "
						+ "within the option 'CLEAR_NEW_DTCS'." + purposeText);
			} else {
				logger.info(title, "Preventing unnecessary ping. Ping before Final ping was already a vehicle ping."
						+ purposeText);
			}
		}

		return isFinalPingNotNecessary;
	}

	private boolean lastPingWasFinalPing() {
		if (lastPingExecutionPurpose == PingExecutionPurpose.FINAL_VEHICLE_PING) {
			return true;
		}

		return false;
	}

	private boolean isPingAtleastExecutedOnce() {
		if (vehiclePingIndex > 0) {
			return true;
		}

		return false;
	}

	private void setClearNewDtcsExecutedFlag(IbPingOptions ibPingOptions, PingResult pingResult) {
		// Once true, the flag stays true for the rest of this controller's life.
		if (clearNewDtcsExecuted) {
			return;
		}

		if (ibPingOptions.getDtcOption() == IbDtcOption.CLEAR_NEW_DTCS) {
			Optional<SecOcPingServiceResults> pingServiceResults = pingResult.getPingServiceResults();
			// Confirmed only when the service results exist and report the clear-new-DTC use case.
			clearNewDtcsExecuted = pingServiceResults.isPresent() && pingServiceResults.get().isClearNewDtcUseCase();

			if (!clearNewDtcsExecuted) {
				logger.warn("clearNewDtcsExecuted should here be (mandatory) true but was false");
			}
		}
	}

	private void doAquaLoggingForClearNewDtcsIfRequired() {
		if (!aquaLoggingForClearNewDtcsStillDone) {
			aquaLoggingForClearNewDtcsStillDone = true;
			// Passes whether a CLEAR_NEW_DTCS ping was confirmed, which may still be false.
			context.doAquaLoggingForClearNewDtcs(clearNewDtcsExecuted);
		}
	}

	private void addResult(PingHistoryResult result) {
		// Appends in run order, which PingManager's first, last and latest lookups depend on.
		context.getPingHistory().add(result);
	}
}
