/*
 * Maps the outcome texts of reading a certificate entry to constants. Only Successfully_Read is
 * flagged as succeeded.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum GetCertificateEntryVerificationResult {
	Undefined("Undefined", false), 
	Successfully_Read("Successfully read", true), 
	Certificate_Not_Found("Certificate not found", false), 
	Certificate_Invalid("Certificate invalid", false), 
	Entry_In_Certificate_Not_Available("Entry in Certificate not available", false);

	private final String statusValue;
	private final boolean isSucceeded;

	GetCertificateEntryVerificationResult(String status, boolean isAuthenicated) {
		this.statusValue = status;
		this.isSucceeded = isAuthenicated;
	}

	public String getValue() {
		return statusValue;
	}

	public boolean isSucceeded() {
		return isSucceeded;
	}

	/**
	 * Uses an exact, case-sensitive match. "Successfully read" gives Successfully_Read, while
	 * "Successfully Read" or null gives Undefined, which is flagged as failed.
	 */
	public static GetCertificateEntryVerificationResult getFor(final String result) {
		for (GetCertificateEntryVerificationResult checkResult : GetCertificateEntryVerificationResult.values()) {
			if (checkResult.getValue().equals(result))
				return checkResult;
		}
		return GetCertificateEntryVerificationResult.Undefined;
	}
}
