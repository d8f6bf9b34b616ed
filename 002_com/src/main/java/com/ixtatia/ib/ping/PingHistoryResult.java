/*
 * Records one ping run: the purpose it ran for, the provider's result and the ECU names found,
 * plus a consumed flag that callers set once they have used the entry.
 */
package com.ixtatia.ib.ping;

import com.ixtatia.ib.india.ping.PingResult;
import com.google.common.collect.Lists;

import java.util.List;

public class PingHistoryResult {

	private final PingExecutionPurpose pingExecutionPurpose;

	private final List<String> diogenesNames;

	private final PingResult pingResult;

	/**
	 * Defines if the ping history result was already used before.
	 */
	private boolean isConsumed;

	public PingHistoryResult(PingExecutionPurpose pingExecutionPurpose, PingResult pingResult,
			List<String> diogenesNames) {
		this.pingExecutionPurpose = pingExecutionPurpose;
		this.pingResult = pingResult;
		this.diogenesNames = diogenesNames;
	}

	public PingExecutionPurpose getPingExecutionPurpose() {
		return pingExecutionPurpose;
	}

	public PingResult getPingResult() {
		return pingResult;
	}

	public List<String> getDiogenesNames() {
		// Returns a new copy on every call, so callers may change the returned list without
		// touching the stored names; a null list from the constructor makes this throw.
		return Lists.newArrayList(diogenesNames);
	}

	public boolean isConsumed() {
		return isConsumed;
	}

	public void setConsumed(boolean value) {
		this.isConsumed = value;
	}

	@Override
	public String toString() {
		// Leaves out the ping result and the consumed flag.
		return "PingHistoryResult [pingExecutionPurpose=" + pingExecutionPurpose + ", diogenesNames=" + diogenesNames
				+ "]";
	}
}
