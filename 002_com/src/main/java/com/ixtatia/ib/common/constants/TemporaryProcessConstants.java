/*
 * Holds process-name strings: flash names share the prefix "IB.Flash", SCN segment names share
 * "IB.SCN", and the central check and redocumentation names are written as full literals.
 */
package com.ixtatia.ib.common.constants;

/**
 * Provide a constant values for the temp process.
 */
public final class TemporaryProcessConstants {
	/**
	 * Private base joined with suffixes, so FLASH_DOWNLOAD is "IB.Flash.Download" and
	 * DOIP_ACTIVATION_BASE is "IB.Flash.DoIP.Activation".
	 */
	private static final String FLASH_BASE = "IB.Flash";
	public static final String DOIP_ACTIVATION_BASE = FLASH_BASE + ".DoIP.Activation";
    public static final String DOIP_DEACTIVATION_BASE = FLASH_BASE + ".DoIP.Deactivation";
    public static final String FLASH_COMM_AFTER_PROGRAMMING =  FLASH_BASE + ".CommAfterProgramming";
    /**
     * Not built from FLASH_BASE; the "IB.Central" prefix is repeated as a literal in each such
     * constant.
     */
    public static final String CHECK_ECU = "IB.Central.Check.Ecu";
    public static final String FLASH_DOWNLOAD = FLASH_BASE + ".Download";
    public static final String FLASH_POSTFLASH_CHECK = FLASH_BASE+".PostFlashCheck" ;
    public static final String SERIAL_NUMBER_REDOC = "IB.Central.SerialNumberRedoc";
    public static final String SCN_NUMBER_REDOC = "IB.Central.SCNRedoc";
    public static final String CVN_NUMBER_REDOC = "IB.Central.CVNRedoc";
    public static final String REFC_NUMBER_REDOC = "IB.Central.REFCRedoc";
    /**
     * Private base for segment names, so SCN_WRITE_SEGMENT becomes "IB.SCN.WriteSegment".
     */
    private static final String SCN_BASE = "IB.SCN";
    public static final String SCN_WRITE_SEGMENT = SCN_BASE+".WriteSegment";
    public static final String SCN_READ_SEGMENT_TS_REQUEST = SCN_BASE+".ReadSegmentTargetStateRequest";
    public static final String SCN_READ_SEGMENT_PRECODING = SCN_BASE+".ReadSegmentPreCoding";
    public static final String SCN_PRE_ADDITIONAL_CODING_DEMAND = SCN_BASE+".ReadSegmentPreAdditionalCodingDemand";
    public static final String SCN_READ_SEGMENT_AFTERCODING = SCN_BASE+".ReadSegmentAfterCoding";
    /**
     * Another central name, written in full like the redocumentation names.
     */
    public static final String SERIAL_NUMBER_FORCENTRALPROCESS = "IB.Central.SerialNumberForCentralProcess"; 

	private TemporaryProcessConstants() {
		// Private constructor to prevent instantiation.
	}

}
