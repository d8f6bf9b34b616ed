/*
 * Implements the unreachable-host callback by passing each UnreachableInformation it receives to
 * AquaReport.logRdsUnreachable, with no filtering and no state of its own.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.updatecalculation.vp.xus.AquaReport;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.RdsUnreachableHandler;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.UnreachableInformation;

public class XusUnreachableAquaLoggingHandler implements RdsUnreachableHandler {

	@Override
	public void process(final UnreachableInformation unreachableInformation) {
		AquaReport.logRdsUnreachable(unreachableInformation);
	}
}
