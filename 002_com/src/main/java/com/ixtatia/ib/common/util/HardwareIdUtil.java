/*
 * Picks the hardware ID from the diagnosis platform, preferring the license hardware ID over the
 * plain one.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;

import org.apache.commons.lang.StringUtils;

public final class HardwareIdUtil {

	private static final IBProtocol logger = IBProtocol.getLogger(HardwareIdUtil.class);

	private HardwareIdUtil() {
	}

	public static String determineHardwareId(final DiagnosisPlatformApi diagnosisPlatformApi) {
		String hardwareId = diagnosisPlatformApi.getLicenseHardwareId();
		// StringUtils.isEmpty treats null and "" alike, so either one switches to getHardwareId,
		// whose value is returned even if it is empty too.
		if (StringUtils.isEmpty(hardwareId)) {
			logger.info("LicenseHardwareId is empty, using fallback Hardwareid");
			hardwareId = diagnosisPlatformApi.getHardwareId();
		}

		return hardwareId;
	}

}
