package com.ixtatia.ib.vp.xus.reachability;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.vp.xus.service.XusWS;
import com.ixtatia.ib.vp.xus.service.XusWebServiceException;

import java.util.Optional;

/**
 * Probes RDS by calling getXusState. Only XusWebServiceException counts as unreachable. Any other
 * runtime exception reaches the caller uncaught.
 */
public class RdsOnlineCheck {

	private static final IBProtocol logger = IBProtocol.getLogger(RdsOnlineCheck.class);

	private final XusWS service;

	public RdsOnlineCheck() {
		this(ServiceRegistry.INSTANCE.getService(XusWS.class));
	}

	private RdsOnlineCheck(XusWS service) {
		this.service = service;
	}

	/**
	 * sends a check to the RDS server to check if the server is available or not.
	 * 
	 * @return a {@link UnreachableInformation} which contains data concerning the
	 *         error encountered while trying to contact the RDS server
	 */
	public Optional<UnreachableInformation> doCheck() {
		logger.info("Checking if the RDS Server is reachable, by calling the 'retusState' web service.");
		try {
			// The returned state is ignored. Only whether the call throws decides the result.
			service.getXusState();
			logger.info("XUS is reachable.");
			return Optional.empty();
		} catch (XusWebServiceException e) {
			logger.info("RDS is unreachable.", e);
			return Optional.of(new UnreachableInformation(e));
		}
	}

}
