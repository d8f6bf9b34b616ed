package com.ixtatia.ib.common.session;

import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.ping.PingHistoryResult;

import java.util.Collection;
import java.util.Optional;

/**
 * Session data view implemented by IbSession. The VEDOC names are set once: absent before that,
 * possibly empty after. REDOC names are kept in a set, so adding a duplicate has no effect, and
 * the returned collection is live.
 */
interface DataModelFacade {

	/**
	 * @param purpose the PingExecutionPurpose to get the PingHistoryItem for
	 * @return the PingHistoryResult towards the given PingExecutionPurpose
	 */
	Optional<PingHistoryResult> getPingHistoryItemFor(PingExecutionPurpose purpose);

	/**
	 * @return Collection of DIOGENES names of ECUs for which VEDOC files were present at the start of the session.
	 *         The collection is empty, in case no VEDOC files were present at the start of the session.
	 *         Absent in case this property has not yet been set.
	 */
	Optional<Collection<String>> getVedocDiogenesNamesFromStartOfSession();

	/**
	 * @param diogenesName the DIOGENES name of the ECU to be added to the collection of ECUs prepared for REDOC
	 */
	void addRedocEcuDiogenesName(String diogenesName);

	/**
	 * The returned collection is the backing collection; changes to it are reflected immediately.
	 *
	 * @return the set of DIOGENES names of the ECUs prepared for REDOC
	 */
	Collection<String> getRedocEcuDiogenesNames();
}
