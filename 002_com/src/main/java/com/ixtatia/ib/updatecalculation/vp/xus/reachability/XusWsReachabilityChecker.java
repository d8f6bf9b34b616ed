/*
 * Maps a fresh RdsOnlineCheck result to Reachability: UNREACHABLE when failure information is
 * present, otherwise REACHABLE; NOT_IN_USE is never returned.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.reachability;

import java.util.Optional;

public class XusWsReachabilityChecker implements XusRdsReachabilityCheckerService {

	@Override
	public Reachability checkReachability() {
		final Optional<UnreachableInformation> unreachableInformation = new RdsOnlineCheck().doCheck();
		if (unreachableInformation.isPresent()) {
			return Reachability.UNREACHABLE;
		} else {
			return Reachability.REACHABLE;
		}

	}

}
