/*
 * Immutable outcome of one ping module call: a master verdict, optional SecOC service results, and
 * whether the SecOC check was enabled.
 */
package com.ixtatia.ib.india.ping;

import com.ixtatia.ib.cebas.ping.SecOcPingServiceResults;

import java.util.Optional;

/**
 * Contains information about the result of a ping module call.
 */
public class PingResult {
	private final PingMasterResult pingMasterResult;
	/**
	 * May be null; the getter exposes it as an Optional.
	 */
	private final SecOcPingServiceResults pingServiceResults;
	private final boolean isSecOcCheckEnabled;

	PingResult(PingMasterResult masterResult, SecOcPingServiceResults pingServiceResults, boolean isSecOcCheckEnabled) {
		this.pingMasterResult = masterResult;
		this.pingServiceResults = pingServiceResults;
		this.isSecOcCheckEnabled = isSecOcCheckEnabled;
	}

	/**
	 * Public shortcut that gives no service results and reports the SecOC check as disabled.
	 */
	public PingResult(PingMasterResult masterResult) {
		this(masterResult, null, false);
	}

	public PingMasterResult getMasterResult() {
		return pingMasterResult;
	}

	public Optional<SecOcPingServiceResults> getPingServiceResults() {
		return Optional.ofNullable(pingServiceResults);
	}

	public boolean isSecOcCheckEnabled() {
		return isSecOcCheckEnabled;
	}
}
