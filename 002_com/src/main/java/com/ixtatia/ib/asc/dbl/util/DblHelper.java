package com.ixtatia.ib.asc.dbl.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.IbBusinessCase;

public final class DblHelper {

    private static final IBProtocol logger = IBProtocol.getLogger(DblHelper.class);
    private static final String CONST_SW_SNA = "swNo";

    private DblHelper() {
    }

    /**
     * Maps EXCHANGE, MANUAL_STARTUP, PROGRAMMING and SCN to 1 to 4. A null case is logged, and it
     * returns 1 just like any unlisted case, the same value as EXCHANGE.
     */
    public static int mapDblBusinessCase(IbBusinessCase useCase) {
        int iRet = 1;
        if (useCase != null) {
            switch(useCase) {
            case EXCHANGE:
                iRet = 1;
                break;
            case MANUAL_STARTUP:
                iRet = 2;
                break;
            case PROGRAMMING:
                iRet = 3;
                break;
            case SCN:
                iRet = 4;
                break;
            default:
                break;
            }
        } else {
            logger.error("UseCase not set / null!");
        }
        return iRet;
    }

    /**
     * Checks the id against hard coded software part number tag prefixes.
     *
     * @param id the id to check
     * @return true if id is one of the defined partno fields for a dbl mifare document
     */
    public static boolean isSoftwarePartNumberTag(String id) {
        // Case-sensitive prefix test, and id must not be null. "fwSnr_01" and "swNo" match, but
        // "zgs_fwSnr_01" does not.
        if (!id.startsWith(Const.CONST_FW_SNR_UNDERSCORE) && !id.startsWith(CONST_SW_SNA)) {
            return false;
        }
        return true;
    }

    /**
     * Exact match ignoring case; a null id gives false.
     */
    public static boolean isHardwarePartNumberTag(String id) {
        return DBLDocConstants.HWSNR_PARAM_NAME.equalsIgnoreCase(id);
    }

    public static boolean isScnNumberTag(String id) {
        return DBLDocConstants.SCN.equalsIgnoreCase(id);
    }
}
