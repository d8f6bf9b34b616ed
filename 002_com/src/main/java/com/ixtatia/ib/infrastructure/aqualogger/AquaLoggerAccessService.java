/*
 * Supplies the aqua logger as a service, and each call has the factory build a new logger.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.services.AquaLoggerAccess;

public class AquaLoggerAccessService implements AquaLoggerAccess {

	@Override
	public AquaLoggerInterface getAquaLogger() {
	    return AquaLoggerFactory.create();
	}

}
