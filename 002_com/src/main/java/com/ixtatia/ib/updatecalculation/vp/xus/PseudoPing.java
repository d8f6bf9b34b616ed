/*
 * Probes one host on each given port through ServerConnection.isHostReachable, using one shared
 * timeout, and collects the ports that answer.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.ServerConnection;
import com.google.common.collect.Lists;

import java.util.Collection;

public class PseudoPing {
	private final String host;
	private final int timeoutInMilliseconds;

	public PseudoPing(final String host, final int timeoutInMilliseconds) {
		this.host = host;
		this.timeoutInMilliseconds = timeoutInMilliseconds;
	}

	public Reachability getReachability(final int[] portsToCheck) {
		// An empty port array gives an empty list and makes no connection attempts.
		final Collection<Integer> reachablePorts = Lists.newArrayList();
		for (final int port : portsToCheck) {
			if (ServerConnection.isHostReachable(host, port, timeoutInMilliseconds)) {
				reachablePorts.add(port);
			}
		}
		return new Reachability(reachablePorts);
	}

	private static final class Reachability {
		private Reachability(final Collection<Integer> reachablePorts) {
		}
	}
}
