/*
 * Decides whether a vehicle record is usable by checking its VIN, Baureihe and Baumuster strings.
 * The record passes only when all three checks pass. Each check returns false for a null or empty
 * string before any pattern or VIN check runs.
 */
package com.ixtatia.ib.main.modules.indiapreparation;

import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.google.common.base.Strings;

public class PreparationVehicleDataValidator implements IPreparationVehicleDataValidator {

	/**
	 * Requires exactly three digits, such as "205". String.matches tests the whole string, so
	 * "2051" fails.
	 */
	private static final String	patternBaureihe	= "[0-9]{3}";
	/**
	 * Requires three digits, a literal dot, then three digits. For example, "205.004" passes, and
	 * "205004" fails because the dot is missing.
	 */
	private static final String	patternBaumuster	= "\\d{3}\\.\\d{3}";

	@Override
	public boolean validate(final PreparationVehicleData vehData) {
		// All three checks run even when an earlier one fails. The combined result is worked out
		// afterwards.
		final boolean vinValid = validateVin(vehData.getVin());
		final boolean baureiheValid = vaildateBaureihe(vehData.getBaureihe());
		final boolean baumusterValid = validateBaumuster(vehData.getBaumuster());
		if (vinValid && baureiheValid && baumusterValid) {
			return true;
		}
		return false;
	}

	@Override
	public boolean validateBaumuster(final String baumuster) {
		// baumuster will be 6 digit string
		if (Strings.isNullOrEmpty(baumuster)) {
			return false;
		}
		final boolean baumusterValid = baumuster.matches(patternBaumuster);
		return baumusterValid;
	}

	private boolean vaildateBaureihe(final String baureihe) {
		// Baureihe will be 3 digit string
		if (Strings.isNullOrEmpty(baureihe)) {
			return false;
		}
		final boolean baureiheValid = baureihe.matches(patternBaureihe);
		return baureiheValid;
	}

	@Override
	public boolean validateVin(final String vin) {
		if (Strings.isNullOrEmpty(vin)) {
			return false;
		}
		// A new FinValidator is created on every call, and its result is returned as it is.
		final FinValidator vinValidator = new FinValidator();
		final boolean vinValid = vinValidator.validate(vin);
		return vinValid;
	}

}
