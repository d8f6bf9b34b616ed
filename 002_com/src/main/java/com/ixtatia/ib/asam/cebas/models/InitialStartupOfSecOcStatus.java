/*
 * Maps the SecOC startup status texts to constants with numeric values. Undefined is -1, and the
 * others are 0 to 2.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum InitialStartupOfSecOcStatus {
	Undefined("Undefined", -1), 
	OK("SecOcIsCert send to VSM, Certificate verified", 0), 
	NoSecOcIsCertButCSRCreated("No matching SecOcIsCert available but CSR created", 1),
	Failed("Failed", 2);

	private final String status;
	private final int value;

	InitialStartupOfSecOcStatus(String status, int value) {
		this.status = status;
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Matches the full status text, not the name. "Failed" gives Failed, while "OK" or null gives
	 * Undefined.
	 */
	public static InitialStartupOfSecOcStatus getFor(final String status) {
		for (InitialStartupOfSecOcStatus checkStatus : InitialStartupOfSecOcStatus.values()) {
			if (checkStatus.getStatus().equals(status))
				return checkStatus;
		}
		return InitialStartupOfSecOcStatus.Undefined;
	}
}
