/*
 * Decides whether any candidate flash data version shares its first two dot-separated groups with
 * the version on the system. Both sides must match the four-digit, two-digit, three-digit pattern,
 * each rejected input is logged, and the outcome is reported as a boolean.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.List;
import java.util.regex.Pattern;

public class FlashDataVersionFinder {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashDataVersionFinder.class);

    /**
     * Checked against the whole string with Pattern.matches, so a value such as "2016.07.015"
     * passes while extra leading or trailing text fails.
     */
    private static final String pattern = "[0-9]{4}\\.[0-9]{2}\\.[0-9]{3}";

    /**
     * Checks, if there is an upgradable flashdata file (with matching release version)
     *
     * @param flashDataVersion         flashdata version on the system, e.g. "2016.07.015"
     * @param flashDataUpgradeDVDs     List of possible flashdata
     * @return true, if a release matches
     */
    public boolean isUpgradeAvailable(String flashDataVersion, List<String> flashDataUpgradeDVDs) {
        // A null or malformed system version, or a null or empty list, skips the loop and falls
        // through to the final false.
        if (flashDataVersion == null || !Pattern.matches(pattern, flashDataVersion)) {
            logger.warn("'flashDataVersion' has invalid format: " + flashDataVersion);
        } else if (flashDataUpgradeDVDs == null || flashDataUpgradeDVDs.isEmpty()) {
            logger.warn("'flashDataUpgradeDVDs' is null or empty: " + flashDataUpgradeDVDs);
        } else {
            for (String flashDataUpgradeDVD : flashDataUpgradeDVDs) {
                if (flashDataUpgradeDVD == null || !Pattern.matches(pattern, flashDataUpgradeDVD)) {
                    logger.warn("Skipping 'flashDataUpgradeDVD' with invalid format: " + flashDataUpgradeDVD);
                } else {
                    // Cutting at the last dot keeps the first two groups, e.g. "2016.07.015"
                    // becomes "2016.07", so the third group never affects the result.
                    String upgradableRelease = flashDataUpgradeDVD.substring(0, flashDataUpgradeDVD.lastIndexOf("."));
                    String flashDataVersionOnSystem = flashDataVersion.substring(0, flashDataVersion.lastIndexOf("."));

                    // The system prefix serves as the pattern, and the first matching entry ends
                    // the search.
                    if (upgradableRelease.matches(flashDataVersionOnSystem)) {
                        logger.info("Found fitting release version for upgrade: " + flashDataUpgradeDVD);
                        return true;
                    }
                }
            }
        }
        logger.debug("No fitting release version for upgrade found in list: " + flashDataUpgradeDVDs);
        return false;
    }
}
