/*
 * Tells whether an ECU diogenes name belongs to the current model series, and logs the full list
 * for that series. Each public call fetches the list fresh from the registered IIbPingService, so
 * no state is kept between calls.
 */
package com.ixtatia.ib.main.sessioninit.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.ping.IIbPingService;

import java.util.Collections;
import java.util.List;

public class EcuRelevantInModelSeriesChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(EcuRelevantInModelSeriesChecker.class);

	/**
	 * @return true if theECU(diogenesname) is in the current overview(list of ECUs
	 *         for this series). Otherwise it returns false.
	 */
	public boolean isEcuRelevantForThisModelSeries(String diogenesName) {
		// The list is fetched again on every call, so the result reflects the ping service at call
		// time.
		final List<String> allStaticsEcus = getEcuNamesRelevantForTheCurrentModelSeries();
		logger.debug(String.format("Checking if %s is part of the list %s.", diogenesName, allStaticsEcus));

		// List.contains uses String.equals, so the match is exact and case-sensitive.
		final boolean partOfTheList = allStaticsEcus.contains(diogenesName);
		logger.debug(String.format("'%s' %s relevant for this model series.", diogenesName,
				partOfTheList ? "is" : "is not"));
		return partOfTheList;
	}

	public void logEcusRelevantForThisModelSeries() {
		final List<String> allEcuNames = getEcuNamesRelevantForTheCurrentModelSeries();
		// Sorts in natural String order, in place, on the list the ping service returned; for
		// example "abs" sorts after "ZGW" because uppercase comes first.
		Collections.sort(allEcuNames);

		logger.info(
				"The following ECUs are possible to be built into this series (sorted alphabetically): " + allEcuNames);
		logger.info("If any of those ECUs are actually built into the given vehicle, is checked by other instances.");
	}

	private List<String> getEcuNamesRelevantForTheCurrentModelSeries() {
		return ServiceRegistry.INSTANCE.getService(IIbPingService.class)
				.getEcuNamesRelevantForTheCurrentModelSeries();
	}
}
