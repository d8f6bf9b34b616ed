/*
 * Probes the remote service once by calling getXusState on the XusWS taken from the
 * ServiceRegistry. The outcome becomes an Optional: empty when the call returns, or an
 * UnreachableInformation wrapping the XusWebServiceException when it fails.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.reachability;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWS;
import com.ixtatia.ib.updatecalculation.vp.xus.service.XusWebServiceException;

import java.util.Optional;

class RdsOnlineCheck {

	private static final IBProtocol logger = IBProtocol.getLogger(RdsOnlineCheck.class);

	private final XusWS service;

	/**
	 * The registry lookup happens here, so each new instance uses the XusWS registered at that
	 * moment.
	 */
	public RdsOnlineCheck() {
		this(ServiceRegistry.INSTANCE.getService(XusWS.class));
	}

	private RdsOnlineCheck(XusWS service) {
		this.service = service;
	}

	/**
	 * Checks if the RDS is online.
	 * 
	 * @return {@link UnreachableInformation} Empty if online, otherwise information
	 *         about the issue.
	 */
	Optional<UnreachableInformation> doCheck() {
		logger.info("Checking if the RDS Server is reachable, by calling the 'retusState' web service.");

		try {
			// The returned state is discarded; only whether XusWebServiceException is thrown
			// decides the result, and other exceptions propagate to the caller.
			service.getXusState();
			logger.info("XUS is reachable.");
			return Optional.empty();
		} catch (XusWebServiceException e) {
			logger.info("RDS is unreachable.", e);
			return Optional.of(new UnreachableInformation(e));
		}

	}

}
