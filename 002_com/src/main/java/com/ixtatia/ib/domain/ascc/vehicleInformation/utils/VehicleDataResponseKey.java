/*
 * Names the vehicle data fields that get validated, each with its own DefaultValidator instance
 * and a validation name.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.utils;

import com.ixtatia.ib.common.validators.DefaultValidator;
import com.ixtatia.ib.common.validators.IValidator;

public enum VehicleDataResponseKey {
	
	TTZ(getDefaultValidator(), "PreMain.Initialize.Validate;VehicleData.TTZ"),
	EQUIPMENTCODES(getDefaultValidator(), "PreMain.Initialize.Validate;VehicleData.EquipmentCodes");

	private final IValidator validator;
	private final String validationName;

	VehicleDataResponseKey(final IValidator validator, final String validationName) {
		this.validator = validator;
		this.validationName = validationName;
	}

	public String getId() {
		return name();
	}

	public String getValidationName() {
		return validationName;
	}


	/**
	 * Matches the exact, case-sensitive enum name: TTZ gives true, ttz gives false. A null key is
	 * not caught here, since valueOf throws NullPointerException for it.
	 */
	public static boolean isVehicleDataKey(String key) {
		try {
			valueOf(key);
		} catch (IllegalArgumentException e) {
			return false;
		}
		return true;
	}

	/**
	 * Same lookup as isVehicleDataKey, but returns null instead of false for an unknown name.
	 */
	public static VehicleDataResponseKey getVehicleDataKey(String key) {
		try {
			return valueOf(key);
		} catch (IllegalArgumentException e) {
		}
		return null;
	}

	/**
	 * Delegates to this key's validator.
	 */
	protected boolean validate(String value) {
		return validator.validate(value);
	}
	
	private static IValidator getDefaultValidator() {
		return new DefaultValidator();
	}
}
