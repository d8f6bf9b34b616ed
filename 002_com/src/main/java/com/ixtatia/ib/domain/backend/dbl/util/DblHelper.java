package com.ixtatia.ib.domain.backend.dbl.util;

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
			switch (useCase) {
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
	 * A null id throws; prefixes must be at the start, so "zgs_fwSnr_01" gives false.
	 */
	public static boolean isSoftwarePartNumberTag(final String id) {
        return id.startsWith(Const.CONST_FW_SNR_UNDERSCORE) || id.startsWith(CONST_SW_SNA);
    }

    /**
     * Null gives false here; case is ignored.
     */
    public static boolean isHardwarePartNumberTag(final String id) {
        return "hwSnr".equalsIgnoreCase(id);
    }

    public static boolean isScnNumberTag(final String id) {
        return "scn".equalsIgnoreCase(id);
    }
}
