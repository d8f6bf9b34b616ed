package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.SoftwarePartnumber;

public final class EcuContextChecker {
	private static final IBProtocol logger = IBProtocol.getLogger(EcuContextChecker.class);
	private static final String title = EcuContextChecker.class.getSimpleName();

	private EcuContextChecker() {
		// utility class
	}

	/**
	 * Check, if the HW partnumber has the correct format, other it will return
	 * 0000000000. In case of null, also 0000000000 will be inserted.
	 * 
	 * @param mbSnr
	 *            the hardware serial number of an ECU
	 * @return the corrected hardware serial number
	 */
	public static String checkHardwareSerialNumber(String mbSnr) {
		// Null and invalid input both map to the ten-zero placeholder, so callers always get a
		// non-null string.
		if (mbSnr == null) {
			logger.error("HW Sachnummer of ECU is NULL! Overwriting with 0000000000");
			// The message is logged twice, once plain and once tagged with the class name.
			logger.error(title, "HW Sachnummer of ECU is NULL! Overwriting with 0000000000");
			return "0000000000";
		}

		// Validity follows SoftwarePartnumber's format rules. Valid input is returned unchanged.
		SoftwarePartnumber partnumber = new SoftwarePartnumber(mbSnr);
		if (!partnumber.isValid()) {
			String logMessage = "HW Sachnummer:\"" + mbSnr + "\" of ECU has wrong format. Overwriting with 0000000000";
			logger.error(logMessage);
			logger.error(title, logMessage);
			return "0000000000";
		}

		return mbSnr;
	}

}
