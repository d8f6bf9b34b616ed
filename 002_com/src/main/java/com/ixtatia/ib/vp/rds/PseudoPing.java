/*
 * Tests whether a host accepts connections on given ports. It probes each port through
 * ServerConnection.isHostReachable with one fixed timeout and returns the ports that answered,
 * wrapped in a Reachability result.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.ServerConnection;
import com.google.common.collect.Lists;

import java.util.Collection;

public class PseudoPing {

  private final String host;
  private final int timeoutInMilliseconds;

  public PseudoPing(String host, int timeoutInMilliseconds) {
    this.host = host;
    this.timeoutInMilliseconds = timeoutInMilliseconds;
  }

  public Reachability getReachability(int[] portsToCheck) {
    Collection<Integer> reachablePorts = Lists.newArrayList();

    // The ports are checked one after another, each with the same timeout.
    for (int port : portsToCheck) {
      if (ServerConnection.isHostReachable(host, port, timeoutInMilliseconds)) {
        reachablePorts.add(port);
      }
    }

    return new Reachability(reachablePorts);
  }


  public static final class Reachability {

    private final Collection<Integer> reachablePorts;

    private Reachability(Collection<Integer> reachablePorts) {
      this.reachablePorts = reachablePorts;
    }

    public boolean isReachable() {
      // True when at least one port answered; an empty portsToCheck array always gives false.
      return !reachablePorts.isEmpty();
    }

    public Collection<Integer> getReachablePorts() {
      return reachablePorts;
    }
  }
}
