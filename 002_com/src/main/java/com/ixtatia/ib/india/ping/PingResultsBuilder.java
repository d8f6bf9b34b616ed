/*
 * Turns the optional external ping access's last SecOc result into optional PingServiceResults,
 * filtered by the IB ping options. build returns empty when there is no access, or when there is
 * neither a stored SecOc result nor the CLEAR_NEW_DTCS option. In every case where an access
 * exists, build clears the stored result afterwards, so each result is consumed at most once.
 * doBuild copies the SecOc data only when the ping had the SecOc check enabled or names a real
 * requested ECU, and it always records the clear-new-DTC flag.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.fusoko.services.ping.SecOcEcu;
import com.ixtatia.fusoko.services.ping.SecOcResult;
import com.ixtatia.ib.cebas.ping.PingServiceResults;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ping.IExternalPingAccess;
import com.ixtatia.ib.ping.IbDtcOption;
import com.ixtatia.ib.ping.IbPingOptions;
import com.google.common.base.Joiner;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * calculates from the different sources the ping results
 *
 */
class PingResultsBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(PingResultsBuilder.class);

	/**
	 * The simple class name, used as the prefix of every titled log line.
	 */
	private final String title = getClass().getSimpleName();

	private final Optional<IExternalPingAccess> optPingServiceAccess;
	private final IbPingOptions ibPingOptions;

	/**
	 *
	 * @param externalPingAccess the ibPingServiceData is optional - may be null
	 */
	PingResultsBuilder(final IExternalPingAccess externalPingAccess, final IbPingOptions ibPingOptions) {
		this.ibPingOptions = ibPingOptions;
		// A null access becomes an empty Optional, which makes build return empty without touching
		// anything.
		this.optPingServiceAccess = Optional.ofNullable(externalPingAccess);
	}

	Optional<PingServiceResults> build() {

		if (optPingServiceAccess.isPresent()) {

			IExternalPingAccess externalPingAccess = optPingServiceAccess.get();

			try {
				boolean isClearNewDtcUseCase = ibPingOptions.getDtcOption() == IbDtcOption.CLEAR_NEW_DTCS;

				// Example: no stored SecOc result but the option is CLEAR_NEW_DTCS, so a result is
				// still built that carries only the clear-new-DTC flag.
				boolean doBuildPingResult = externalPingAccess.hasSecOcResult() || isClearNewDtcUseCase;
				if (doBuildPingResult) {

					return doBuild(externalPingAccess, isClearNewDtcUseCase);
				} else {

					logger.info(title, "No external ping data exist!");
				}
			} finally {
				// Runs on every outcome, including the no-data branch and exceptions, so a later
				// build call sees no SecOc result.
				externalPingAccess.clearLastSecOcResult();
			}
		}

		return Optional.empty();
	}

	private Optional<PingServiceResults> doBuild(final IExternalPingAccess externalPingAccess,
			final boolean isClearNewDtcUseCase) {
		PingServiceResults pingResults = new PingServiceResults();

		// Checked again because build also reaches here through the clear-new-DTC case alone.
		if (externalPingAccess.hasSecOcResult()) {
			SecOcResult secOcResult = externalPingAccess.getLastSecOcResult();
			String requestedEcu = secOcResult.getRequestedEcu();
			boolean mayUseSecOCIbResult = calculateMayUseSecOCIbResult(requestedEcu);
			if (mayUseSecOCIbResult) {

				addSecOcResult(pingResults, secOcResult);
			} else {

				logger.warn(title, "No valid external Ping Data - external ping SecOcIbInit data exists "
						+ "- reason missing requestedEcu=" + requestedEcu);
			}
		}

		// Set whether or not SecOc data was accepted above.
		pingResults.setClearNewDtcUseCase(isClearNewDtcUseCase);

		return Optional.of(pingResults);
	}

	private boolean calculateMayUseSecOCIbResult(final String requestedEcu) {

		// is only true, if an IB Ping was started with option external.ping.secoc.ib.demand.check

		boolean wasSecOcCheckEnabledForPingExecutionByIb = ibPingOptions.isSecOcCheckEnabled();
		// Evaluated even when the SecOc check is enabled, so its log line still appears in that
		// case.
		boolean isValidExternalPingRequest = checkIsValidEcuRequest(requestedEcu);
		// Either source alone is enough; example: check disabled and requestedEcu "NO_REQUEST"
		// gives false, and the data is rejected with a warning.
		boolean shallUseSecOCIBResult = wasSecOcCheckEnabledForPingExecutionByIb || isValidExternalPingRequest;
		if (wasSecOcCheckEnabledForPingExecutionByIb) {

			logger.info(title, "found a valid external  - external ping SecOcIbInit data exists "
					+ "and may be used - external.ping.secoc.ib.demand.check = true");
		}

		return shallUseSecOCIBResult;
	}

	/**
	 * Valid means non-null, non-empty and not "NO_REQUEST"; null, an empty string and "NO_REQUEST"
	 * all give false.
	 */
	private boolean checkIsValidEcuRequest(final String requestedEcu) {
		// is only true, if a Sondereinstieg with a concrete ECU is the reason for the Ping

		boolean isValid = ((requestedEcu != null) && !requestedEcu.isEmpty()) && !"NO_REQUEST".equals(requestedEcu);

		if (isValid) {

			logger.info(title, "found a valid external Ping ecuRequest/Sondereinstieg - external ping SecOcIbInit data "
					+ "exists  and may be used - requestedEcu=" + requestedEcu);
		}

		return isValid;
	}

	private void addSecOcResult(final PingServiceResults pingResults, final SecOcResult secOcResult) {

		// Copies the requested ECU, the full ECU map, the gateways, the gateway members and the
		// development-vehicle flag into the results.
		pingResults.copyRequestedEcu(secOcResult.getRequestedEcu());

		Map<String, SecOcEcu> allEcus = secOcResult.getAllEcus();
		pingResults.copyAllSecOcRelevantEcus(allEcus);

		Map<String, SecOcEcu> gateways = secOcResult.getGateways();
		pingResults.copyGateways(gateways);

		Map<String, SecOcEcu> gatewayMembers = secOcResult.getGatewayMembers();
		pingResults.copyGatewayMembers(gatewayMembers);

		setDevelopmentVehicleDetected(pingResults, secOcResult);

		logger.debug(title, "detected external ping SecOcIbInit relevant data!");

		// Read back after the copies, so the logged list reflects what the results now hold,
		// joined with ";".
		Set<String> allEcusDiogName = pingResults.getAllExternalSecOCRelevantEcusDiogName();

		logger.debug(title, "list all detected SecOcIbInit relevant external ping ecu diogenesnames ["
				+ Joiner.on(";").join(allEcusDiogName) + "]");
	}

	/**
	 * Moves the development-vehicle flag from the ping result into the results and logs its value.
	 */
	private void setDevelopmentVehicleDetected(final PingServiceResults pingResults, final SecOcResult secOcResult) {

		boolean isDevelopmentVehicleDetected = secOcResult.isDevelopmentVehicleDetected();
		logger.debug("DevelopmentVehicleDetected = " + isDevelopmentVehicleDetected);
		pingResults.setDevelopmentVehicleDetected(isDevelopmentVehicleDetected);
	}
}
