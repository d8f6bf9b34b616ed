/*
 * Classifies parameter ids by prefix or exact text to spot software, hardware and SCN number tags.
 * Only the hardware and SCN checks ignore case.
 */
package com.ixtatia.ib.domain.backend.dbl.util;

public final class DblHelper {
	
	private static final String CONST_SW_SNA = "swNo";

	private DblHelper() {
		
	}
	
	public static boolean isSoftwarePartNumberTag(final String id) {
        return id.startsWith(Const.CONST_FW_SNR_UNDERSCORE) || id.startsWith(CONST_SW_SNA);
    }

    public static boolean isHardwarePartNumberTag(final String id) {
        return "hwSnr".equalsIgnoreCase(id);
    }

    public static boolean isScnNumberTag(final String id) {
        return "scn".equalsIgnoreCase(id);
    }
}
