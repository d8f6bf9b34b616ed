/*
 * Determines whether the RDS server is reachable. Each call reads a fresh
 * ParsedRdsAndXusConfiguration and runs an RdsOnlineCheck only when useRds() is true. An empty
 * check result maps to REACHABLE and a present one to UNREACHABLE; when RDS is off, NOT_IN_USE is
 * returned without contacting anything. Both overloads share this flow, but only the two-handler
 * variant passes failure details on, and only the REACHABLE path writes to AquaReport.
 */
package com.ixtatia.ib.vp.xus.reachability;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.util.copy.ParsedRdsAndXusConfiguration;
import com.ixtatia.ib.vp.util.copy.RdsAndXusConfiguration;
import com.ixtatia.ib.vp.xus.AquaReport;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class XusWsReachabilityChecker implements XusRdsReachabilityCheckerService {

	private static final IBProtocol logger = IBProtocol.getLogger(XusWsReachabilityChecker.class);
	
	
	@Override
	public Reachability checkReachability(RdsUnreachableHandler errorViewHandler, RdsUnreachableHandler aquaLoggignHandler) throws ControlFlowException {
		RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();
		if (rdsConfiguration.useRds()) {
			Optional<UnreachableInformation> unreachableInformation = new RdsOnlineCheck().doCheck();
			if (unreachableInformation.isPresent()) {
				// The AQUA handler runs first; if it throws ControlFlowException, the error view
				// handler is never called and no Reachability is returned.
				aquaLoggignHandler.process(unreachableInformation.get());
				errorViewHandler.process(unreachableInformation.get());
				return Reachability.UNREACHABLE;
			} else {
				AquaReport.logRdsReachable();
				return Reachability.REACHABLE;
			}
		} else {
			logger.info("RDS is not used");
			return Reachability.NOT_IN_USE;
		}
	}
	
	@Override
	public Reachability checkReachability() {
		RdsAndXusConfiguration rdsConfiguration = new ParsedRdsAndXusConfiguration();
		if (rdsConfiguration.useRds()) {
			Optional<UnreachableInformation> unreachableInformation = new RdsOnlineCheck().doCheck();
			// Unlike the handler overload, a failure here is reported only through the return
			// value.
			if (unreachableInformation.isPresent()) {
				return Reachability.UNREACHABLE;
			} else {
				AquaReport.logRdsReachable();
				return Reachability.REACHABLE;
			}
		} else {
			logger.info("RDS is not used");
			return Reachability.NOT_IN_USE;
		}
	}	

}
