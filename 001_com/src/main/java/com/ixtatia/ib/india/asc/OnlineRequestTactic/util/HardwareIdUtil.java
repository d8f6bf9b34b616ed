/*
 * Picks the hardware ID to report: the license hardware ID when it has text, otherwise the plain
 * hardware ID from the same platform API.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.util;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class HardwareIdUtil {

    private static final Logger logger = LogManager.getLogger(HardwareIdUtil.class);

    private HardwareIdUtil() {
        // prevent instantiation
    }

    public static String determineHardwareId(DiagnosisPlatformApi diagnosisPlatformApi) {
        String hardwareId = diagnosisPlatformApi.getLicenseHardwareId();
        // StringUtils.isEmpty treats null and "" alike, so either one triggers the fallback; the
        // fallback value itself may still be empty.
        if (StringUtils.isEmpty(hardwareId)) {
            logger.info("LicenseHardwareId is empty, using fallback Hardwareid");
            hardwareId = diagnosisPlatformApi.getHardwareId();
        }
        return hardwareId;
    }
}
