/*
 * Forwards the unmute notification, the flash ping status lookup and the ping start to the
 * IPingManager passed to the constructor, returning its results unchanged.
 */
package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingPendingStatus;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PingAdapter {

	private final IPingManager pingManager;

	public PingAdapter(IPingManager pingManager) {
		this.pingManager = pingManager;
	}

	public void notifyExecutingUnmuteCan() {
		pingManager.notifyExecutingUnmuteCan();
	}

	public PingPendingStatus getFlashPingPendingStatus() {
		return pingManager.getFlashPingPendingStatus();
	}

	/**
	 * The declared exceptions come straight from the manager; nothing is retried or wrapped here.
	 */
	public PingResult startPingFor(PingExecutionPurpose purpose) throws ControlFlowException, PingException {
		return pingManager.startPingFor(purpose);
	}
}
