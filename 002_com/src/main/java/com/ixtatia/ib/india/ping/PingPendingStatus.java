package com.ixtatia.ib.india.ping;

/**
 * Status for pending ping
 */
public enum PingPendingStatus {
	/**
	 * No pending ping.
	 */
	NotPending,
	
	/**
	 * Ping is pending.
	 */
	PingPending,
	
	/**
	 * Request to close all channels is pending
	 * Normally no ping should be executed in this case
	 */
	CloseAllChannelsPending;
}
