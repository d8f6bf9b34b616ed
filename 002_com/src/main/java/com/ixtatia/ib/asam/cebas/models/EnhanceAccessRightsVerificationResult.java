/*
 * Maps the result texts of the enhance-access-rights service to constants with a success flag.
 * Lookup falls back to Undefined.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum EnhanceAccessRightsVerificationResult {
	Undefined("Undefined", false), 
	CertificateVerifiedAccessRightsEnhanced("Certificate verified, access rights enhanced" , true), 
	InvalidTimePeriod("Certificate verification failed - Invalid Time Period", false), 
	InvalidSignature("Certificate verification failed - Invalid Signature", false), 
	InvalidChainOfTrust("Certificate verification failed - Invalid Chain of Trust", false),
	InvalidType("Certificate verification failed - Invalid Type", false), 
	InvalidFormat("Certificate verification failed - Invalid Format", false), 
	InvalidContent("Certificate verification failed - Invalid Content", false),
	InvalidScope("Certificate verification failed - Invalid Scope (wrong vehicle, ECU, …", false);

	private final String statusValue;
	private final boolean isSucceeded;

	EnhanceAccessRightsVerificationResult(String status, boolean isAuthenicated) {
		this.statusValue = status;
		this.isSucceeded = isAuthenicated;
	}

	public String getValue() {
		return statusValue;
	}
	
	/**
	 * Only CertificateVerifiedAccessRightsEnhanced is true. Undefined is false, so an unrecognised
	 * text counts as failure.
	 */
	public boolean isSucceeded() {
		return isSucceeded;
	}

	/**
	 * Uses an exact, case-sensitive match on the full text. "Certificate verification failed -
	 * Invalid Type" gives InvalidType, while a changed ellipsis or a null gives Undefined.
	 */
	public static EnhanceAccessRightsVerificationResult getFor(final String result) {
		for (EnhanceAccessRightsVerificationResult checkResult : EnhanceAccessRightsVerificationResult.values()) {
			if (checkResult.getValue().equals(result))
				return checkResult;
		}
		return EnhanceAccessRightsVerificationResult.Undefined;
	}
}
