/*
 * Writes one AQUA entry that marks the MD5 check of the flash copy-module step as negative. The
 * logger is fetched from the service registry on every log() call.
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.aqualogger.IAquaLogger;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

public class CopyErrorAquaLogging implements IAquaLogger {

	@Override
	public void log() {
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
				.log(AquaDiagFunction.FLASH, AquaProcessStep.COPYMODUL, AquaItems.MD5_Check,
						"Negativ");
	}

}
