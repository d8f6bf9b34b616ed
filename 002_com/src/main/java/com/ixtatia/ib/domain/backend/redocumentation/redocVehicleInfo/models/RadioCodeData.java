/*
 * Immutable record of a diogenes name, a serial number and a radio PIN.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.common.security.ConfidentialUtil;

public class RadioCodeData extends CommonRedocData {

	private final String serialNumber;

	private final String pin;

	public RadioCodeData(String diogenesName, String serialNumber, String pin) {
		super(diogenesName);
		this.serialNumber = serialNumber;
		this.pin = pin;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Returns the PIN exactly as stored; only toString treats it differently.
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * Passes the PIN through ConfidentialUtil.concealValue before concatenation, so toString
	 * prints what concealValue returns and never the stored field directly.
	 */
	@Override
	public String toString() {
		String concealedPin = ConfidentialUtil.concealValue(pin);
		return "RadioCodeData [diogenesName=" + getDiogenesName() + ", serialNumber=" + serialNumber + ", pin=" + concealedPin + "]";
	}
}
