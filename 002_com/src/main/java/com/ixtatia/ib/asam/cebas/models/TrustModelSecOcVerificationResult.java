/*
 * Maps the readable verification text that a parser emits for a SecOC certificate check onto
 * constants carrying that text and a success flag; only CertificateVerifiedSecOCKeyCalculated
 * reports success.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum TrustModelSecOcVerificationResult {

	// different build-in Status-Values in parser, "Enum.valueOf" does not work correctly in this case
	Undefined("Undefined", false),
	CertificateVerifiedSecOCKeyCalculated("Certificate verified, SecOC Key calculated", true),
	InvalidTimePeriod("Certificate verification failed - Invalid Time Period", false),
	InvalidSignature("Certificate verification failed - Invalid Signature", false),
	InvalidChainOfTrust("Certificate verification failed - Invalid Chain of Trust", false),
	InvalidType("Certificate verification failed - Invalid Type", false),
	InvalidFormat("Certificate verification failed - Invalid Format", false),
	InvalidContent("Certificate verification failed - Invalid Content", false),
	InvalidScope("Certificate verification failed - Invalid Scope (wrong vehicle, ECU, \u2026", false),;
	
	/**Note: string value is readable value from parser output **/
	private final String statusValue;
	private final boolean isSucceeded;

	private TrustModelSecOcVerificationResult(final String status, final boolean isAuthenicated) {
		this.statusValue = status;
		this.isSucceeded = isAuthenicated;
	}
	
	public String getValue(){
		return this.statusValue;
	}
	
	public boolean isSucceeded() {
		return isSucceeded;
	}
	
	/**
	 * The first constant whose text equals the input wins; a null or unknown text returns
	 * Undefined, whose success flag is false.
	 */
	public static TrustModelSecOcVerificationResult getFor(final String result) {
		for(TrustModelSecOcVerificationResult checkResult : values()) {
			if(checkResult.getValue().equals(result)) {
				return checkResult;
			}
		}
		return Undefined;
	}
}
