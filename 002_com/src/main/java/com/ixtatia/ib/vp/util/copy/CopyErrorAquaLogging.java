package com.ixtatia.ib.vp.util.copy;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

/**
 * Helper class for Java Copymodule. Logs a negative MD5 check result for the copy module step
 * to the aqua logger.
 */
public class CopyErrorAquaLogging implements IAquaLogger {

	@Override
	public void log() {
		// The logger is looked up through the service registry on every call, so AquaLoggerAccess
		// must be registered by the time log() runs.
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
				AquaDiagFunction.FLASH,
				AquaProcessStep.COPYMODUL,
				AquaItems.MD5_Check,
				"Negativ");
	}

}
