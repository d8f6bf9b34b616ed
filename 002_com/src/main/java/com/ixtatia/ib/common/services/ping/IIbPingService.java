package com.ixtatia.ib.common.services.ping;

import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.ib.india.util.impl.MissingPingEcuException;
import com.ixtatia.ib.ping.IbPingOptions;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Access to ping execution and its results.
 */
public interface IIbPingService {

	/**
	 * Empty when the ping service is not available.
	 */
	Optional<IPingAccess> getPingServiceAccess();

	/**
	 * Asynchronously runs a ping.
	 *
	 * @param pingEcuDiogenesNames the ecus to ping
	 * @param pingListener the listener to notify about ping result
	 * @param ibPingOptions the options for ping configuration
	 * @throws MissingPingEcuException
	 */
	void startPing(Collection<String> pingEcuDiogenesNames, TacticListener pingListener, IbPingOptions ibPingOptions) throws MissingPingEcuException;

	/**
	 * Results are keyed by String. The implementation returns an empty map on failure.
	 */
	Map<String, FoundEcu> getLastPingResult();

	List<String> getEcuNamesRelevantForTheCurrentModelSeries();
}
