package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.logger.IBProtocol;

public final class IsTesterId {

    private static final IBProtocol logger = IBProtocol.getLogger(IsTesterId.class);

    private static final String TESTER_ID_NO = "NO";
    private static final String TESTER_ID = "TesterID";
    private static final String TESTER_ID_PRE = "00_TesterID";
    private static final String TESTER_ID_POST = "TesterID_00";
    private static final String DOUBLE_NULL = "00";

    private static final int TESTER_ID_LENGTH_RAW = 6;
    private static final String TESTER_ID_DEFAULT = "000000";


    /**
     * Constructor.
     *
     * Helper class only.
     */
    private IsTesterId() {
        // nothing to do
    }


    /**
     * Processes the Tester ID string depending on the authored mode.
     *
     * @param strTersterIdRaw_ The raw tester id from CI as hex string.
     * @param strAuthoredMode_ The mode string as given by RC (required for correct evaluation).
     *
     * @return The requested Tester ID string, empty if an input is null or no tester id is required.
     */
    public static String getTesterId(final String strTersterIdRaw_, final String strAuthoredMode_) {

        String strRet = "";

        // If either input is null the result is an empty string, and the same error line is
        // logged.
        if (strTersterIdRaw_ != null && strAuthoredMode_ != null) {

            strRet = strTersterIdRaw_;
            // Left-pads with zeros to six characters, e.g. "1A2" becomes "0001A2". Longer ids are
            // kept unchanged.
            if (strTersterIdRaw_.length() < TESTER_ID_LENGTH_RAW) {
                strRet = (TESTER_ID_DEFAULT.substring(strTersterIdRaw_.length()) + strTersterIdRaw_);
            }

            logger.debug("Tester ID before checking mode: " + strRet);

            strRet = evalMode(strAuthoredMode_, strRet);

        } else {
            logger.error("Raw Tester Id string is null!");
        }

        logger.debug("TesterId: " + strRet);
        return strRet;
    }

    /**
     * Checks if prefix/postfix of '00' should be added, too, controlled by
     * strAuthoredMode_ string.
     *
     * @param strAuthoredMode_
     * @param strTesterId_
     *
     * @return the tester id string, with prefix/postfix according to authored data mode
     */
    private static String evalMode(final String strAuthoredMode_, final String strTesterId_) {

        // authored mode "NO" - no tester id required
        String strRet = "";
        // Modes are compared ignoring case. An unknown mode also returns an empty string, the same
        // as "NO".
        if (strAuthoredMode_.equalsIgnoreCase(TESTER_ID_NO)) {
            logger.debug("No Tester ID required.");
        }

        // authored mode "TesterID" - tester id only
        else if (strAuthoredMode_.equalsIgnoreCase(TESTER_ID)) {
            strRet = strTesterId_;
        }

        // authored mode 00_TesterID - append prefix before tester id
        else if (strAuthoredMode_.equalsIgnoreCase(TESTER_ID_PRE)) {
            // For example, "0001A2" becomes "000001A2".
            strRet = DOUBLE_NULL + strTesterId_;
        }

        // authored mode TesterID_00 - append suffix after tester id
        else if (strAuthoredMode_.equalsIgnoreCase(TESTER_ID_POST)) {
            // For example, "0001A2" becomes "0001A200".
            strRet = strTesterId_ + DOUBLE_NULL;
        }
        return strRet;
    }
}
