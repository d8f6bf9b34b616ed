/*
 * Reads an ECU's certificate serial number and retries once after re-authenticating when the first
 * read returns the invalid marker. The reader and the enhanced-rights checker both come from the
 * context, so they must be set there before getSerialNumber is called.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.AsamAccessMissingEnhancedRightsException;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReadData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CertificateSerialNumberProvider {

	private static final int FF = 0xFF;
	private static final IBProtocol logger = IBProtocol.getLogger(CertificateSerialNumberProvider.class);

	private final CertificateSerialNumberProviderContext context;

	CertificateSerialNumberProvider(CertificateSerialNumberProviderContext context) {
		this.context = context;
	}

	/**
	 * Returns the first valid serial number. If the first read is invalid, it checks the
	 * after-sales enhanced rights and throws AsamAccessMissingEnhancedRightsException if that
	 * check fails. If the check succeeds, it reads again and throws SecOcIbTeachInException with
	 * the SECOC_001 definition if that second read is still invalid. No third read is made.
	 */
	public byte[] getSerialNumber() throws ControlFlowException, AsamAccessException, SecOcIbTeachInException {
		DiagAuthCertIdentReadData certificateIdentificationData = context.getCertificateIdentificationReader().read();
		byte[] serialNumber = certificateIdentificationData.getSerialNumber();

		if (checkSerialNumberInvalid(serialNumber)) {
			logger.debug("serial number from certificate identification is invalid, try to authenticate again");
			boolean success = context.getCebasEnhancedRightChecker().checkAfterSalesEnhancedRights();
			if (success) {
				logger.debug("authentication successful, try to read serial number once more");
				certificateIdentificationData = context.getCertificateIdentificationReader().read();
				serialNumber = certificateIdentificationData.getSerialNumber();
				logger.debug("serial number read successfully");
				if (checkSerialNumberInvalid(serialNumber)) {

					logger.error("second read of serial number from certificate identification is invalid, cancel teach in process");
					IbError ibError = context.getIbErrorWith_SECOC_001();
					throw new SecOcIbTeachInException("Could not get valid serial number after further authentication", ibError.getErrorDefinition());
				}
				logger.debug("serial number is valid now");
			} else {
				String message = "insufficient missing Cebas Enhanced Rights";
				logger.error(message);
				throw new AsamAccessMissingEnhancedRightsException(message);
			}
		} else {
			logger.debug("serial number is valid");
		}

		return serialNumber;
	}

	// a single 0xFF byte marks an invalid serial number
	private boolean checkSerialNumberInvalid(byte[] byteArrayToCheck) {
		// The array must have exactly one byte for this to match, so an empty array or two 0xFF
		// bytes pass as valid. A null array throws here on the length access.
		if (byteArrayToCheck.length == 1 && byteArrayToCheck[0] == (byte) FF) {
			return true;
		}

		return false;
	}

}
