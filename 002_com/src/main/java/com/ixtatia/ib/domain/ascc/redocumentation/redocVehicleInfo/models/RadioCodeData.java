/*
 * Carries one ECU's radio code redocumentation values, its name, serial number and pin, all set
 * once in the constructor and never changed.
 */
package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.common.security.ConfidentialUtil;

public class RadioCodeData extends CommonRedocData {

	private final String serialNumber;
	private final String pin;

	/**
	 * Constructor of {@link RadioCodeData} with all fields.
	 */
	public RadioCodeData(final String diogenesName, final String serialNumber, final String pin) {
		super(diogenesName);

		this.serialNumber = serialNumber;
		this.pin = pin;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getPin() {
		return pin;
	}

	@Override
	public String toString() {
		// The plain pin never goes into the text; it is passed to ConfidentialUtil.encryptValue
		// and that result is printed instead.
		final String encryptedPin = ConfidentialUtil.encryptValue(pin, "IbEncryptionKey");

		return "RadioCodeData [diogenesName=" + getDiogenesName() + ", serialNumber=" + serialNumber + ", pin (encrypted)=" + encryptedPin + "]";
	}
}
