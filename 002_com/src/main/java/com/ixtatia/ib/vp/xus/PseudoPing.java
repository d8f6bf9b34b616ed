package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.ServerConnection;
import com.google.common.collect.Lists;

import java.util.Collection;

/**
 * Wrapper for ping
 *
 */
public class PseudoPing {

    private final String host;
    private final int timeoutInMilliseconds;

    public PseudoPing(final String host, final int timeoutInMilliseconds) {
        this.host = host;
        this.timeoutInMilliseconds = timeoutInMilliseconds;
    }

    /**
     * Checks which of the given ports on the host are reachable within the timeout
     *
     * @param portsToCheck the ports to check
     * @return the reachability result for the reachable ports
     */
    public Reachability getReachability(final int[] portsToCheck) {
        // An empty port array yields a result built from an empty collection.
        final Collection<Integer> reachablePorts =  Lists.newArrayList();

        // Ports are checked one after another, so the total wait grows with the number of ports. A
        // duplicated port is checked again and added twice.
        for (final int port : portsToCheck) {
            if (ServerConnection.isHostReachable(host, port, timeoutInMilliseconds)) {
                reachablePorts.add(port);
            }
        }

        return new Reachability(reachablePorts);
    }

    /**
     * Result object which contain results of ping
     *
     */
    private static final class Reachability {

        private Reachability(final Collection<Integer> reachablePorts) {
        }

    }

}
