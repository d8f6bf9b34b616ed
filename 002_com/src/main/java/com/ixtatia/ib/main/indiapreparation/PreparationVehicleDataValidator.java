/*
 * Checks vehicle preparation fields and rejects null or empty input before anything else.
 * baumuster and baureihe must match a fixed regex over the whole string, and vin goes to
 * FinValidator. validate requires all three to pass, so it is stricter than
 * PreparationVehicleData's flags, which never check baureihe.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.validation.impl.FinValidator;
import com.google.common.base.Strings;

public class PreparationVehicleDataValidator implements IPreparationVehicleDataValidator {

	/**
	 * Exactly three digits, e.g. "212" passes and "21" fails.
	 */
	private static final String patternBaureihe = "[0-9]{3}";
	/**
	 * Three digits, a literal dot, then three digits: "212.054" passes, "212054" fails.
	 */
	private static final String patternBaumuster = "\\d{3}\\.\\d{3}";

	@Override
	public boolean validate(PreparationVehicleData vehData) {

		boolean vinValid = validateVin(vehData.getVin());
		boolean baureiheValid = vaildateBaureihe(vehData.getBaureihe());
		boolean baumusterValid = validateBaumuster(vehData.getBaumuster());

		if (vinValid && baureiheValid && baumusterValid) {
			return true;
		}
		return false;
	}

	@Override
	public boolean validateBaumuster(String baumuster) {

		if (Strings.isNullOrEmpty(baumuster)) {
			return false;
		}

		boolean baumusterValid = baumuster.matches(patternBaumuster);
		return baumusterValid;
	}

	private boolean vaildateBaureihe(String baureihe) {

		if (Strings.isNullOrEmpty(baureihe)) {
			return false;
		}

		boolean baureiheValid = baureihe.matches(patternBaureihe);
		return baureiheValid;
	}

	@Override
	public boolean validateVin(String vin) {

		if (Strings.isNullOrEmpty(vin)) {
			return false;
		}

		FinValidator vinValidator = new FinValidator();
		boolean vinValid = vinValidator.validate(vin);
		return vinValid;
	}
}
