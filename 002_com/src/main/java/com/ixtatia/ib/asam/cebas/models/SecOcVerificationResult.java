/*
 * Maps each status text of a SecOC verification onto a constant with that text and a success flag.
 * getFor converts a received text into its constant, and isSucceeded then answers whether the
 * outcome is a success. Only CertificateVerifiedSecOCKeyCalculated carries true; every failure
 * text and Undefined carry false.
 */
package com.ixtatia.ib.asam.cebas.models;

/**
 * gives the each return values of the SecOC readings	
 *
 */
public enum SecOcVerificationResult {

	Undefined("Undefined",false),
	InvalidChainOfTrust("Certificate verification failed - Invalid Chain of Trust",false),
	InvalidContent("Certificate verification failed - Invalid Content",false),
	InvalidFormat("Certificate verification failed - Invalid Format",false),
	InvalidScope("Certificate verification failed - Invalid Scope (wrong vehicle, ECU, …",false),
	InvalidSignature("Certificate verification failed - Invalid Signature",false),
	InvalidTimePeriod("Certificate verification failed - Invalid Time Period",false),
	InvalidType("Certificate verification failed - Invalid Type",false),
	CertificateVerifiedSecOCKeyCalculated("Certificate verified, SecOC Key calculated",true),
	GenerationOfCarSpecificSecretFailed("Generation of car specific secret failed",false),
	NoRightsToProceedForThisECU("No rights to proceed for this ECU",false),
	SignatureVerificationFailed("Signature verification failed",false);

	private final String statusValue;
	private final boolean isSucceeded;

	private SecOcVerificationResult(String status, boolean isAuthenicated) {
		this.statusValue = status;
		this.isSucceeded = isAuthenicated;
	}

	public String getValue() {
		return this.statusValue;
	}

	public boolean isSucceeded() {
		return this.isSucceeded;
	}

	/**
	 * Returns verification result for given string value
	 * @param result status value string
	 * @return SecOcVerificationResult for given string, Undefined if not found
	 */
	public static SecOcVerificationResult getFor(String result) {
		// Scans the constants in declaration order and returns the first exact, case-sensitive
		// match. The texts are distinct, so order does not change the result. Example: "No rights
		// to proceed for this ECU" gives NoRightsToProceedForThisECU with isSucceeded false; null
		// or any unknown text gives Undefined.
		for(SecOcVerificationResult checkResult : values()) {
			if(checkResult.getValue().equals(result)) {
				return checkResult;
			}
		}

		return Undefined;
	}
}
