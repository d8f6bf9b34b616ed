/*
 * Formats the lists of added and removed ECU names as sorted, pipe-joined strings. It writes them,
 * with the ping history, to the protocol log on every call. It writes them to Aqua only once,
 * until reset is called. The once-only flag is a plain static field of an enum without constants,
 * so all callers in the class loader share it.
 */
package com.ixtatia.ib.main.modules.finalping;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.ping.PingHistoryResult;

import java.util.List;

enum FinalPingResultLogger {
	/**
	 * No constants: the enum only holds static members and cannot be instantiated.
	 */
	;

	private static final IBProtocol ibLogger = IBProtocol.getLogger(FinalPingResultLogger.class);
	private static final String ECU_DELIMITER = "|";
	private static final String NO_CHANGE_IN_ECUS = "-";
	private static boolean isAquaLogLoggedOnce = false;

	static void logResults(List<PingHistoryResult> pingHistory, List<String> newEcus, List<String> oldEcus) {
		final String concatenatedNewEcus = sortAndJoinEcus(newEcus);
		final String concatenatedOldEcus = sortAndJoinEcus(oldEcus);
		ibLogger.info("Ping History: " + pingHistory);
		ibLogger.info("Ecus added since initialVehicle Ping: " + concatenatedNewEcus);
		ibLogger.info("Ecus removed since initialVehicle Ping: " + concatenatedOldEcus);
		// Later calls still write the protocol lines but skip Aqua, so repeated final pings do not
		// produce duplicate Aqua entries until reset clears the flag.
		if (isAquaLogLoggedOnce) {
			return;
		}
		final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
				.getAquaLogger();

		aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
				AquaItems.POSTMAIN_DOCUMENTATION_VEHICLECONFIG_NEWECUS, concatenatedNewEcus);
		aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
				AquaItems.POSTMAIN_DOCUMENTATION_VEHICLECONFIG_REMOVEDECUS, concatenatedOldEcus);
		isAquaLogLoggedOnce = true;
	}

	private static String sortAndJoinEcus(List<String> diogenesNames) {
		final String sortedJoinedEcus;
		// A null or empty list is written as "-", meaning no change.
		if (Check.isNullOrEmpty(diogenesNames)) {
			sortedJoinedEcus = NO_CHANGE_IN_ECUS;
		} else {
			// Sorts the caller's list in place by natural order, so an unmodifiable list would
			// throw; for example ["B","A"] becomes "A|B".
			diogenesNames.sort(null);
			sortedJoinedEcus = String.join(ECU_DELIMITER, diogenesNames);
		}
		return sortedJoinedEcus;
	}

	static void reset() {
		isAquaLogLoggedOnce = false;
	}
}
