/*
 * Maps the readable status text that a parser emits for a root certificate replacement onto fixed
 * result constants, each carrying that text and a success flag. Callers pass the parser string to
 * getFor and then read isSucceeded to decide whether the replacement went through, while getValue
 * gives back the text. Only RootCertificateVerifiedAndReplaced has the flag set, so every other
 * known text, and any text that matches nothing, counts as a failure.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum TrustModelReplaceRootCertificateVerificationResult {

	// different build-in Status-Values in parser, "Enum.valueOf" does not work correctly in this case
	Undefined("Undefined", false),
	RootCertificateVerifiedAndReplaced("Trust Model Root Certificate verified and replaced", true),
	RootCertificateInvalidTimePeriod("Trust Model Root Certificate verification failed - Invalid Time Period", false),
	RootCertificateInvalidSignature("Trust Model Root Certificate verification failed - Invalid Signature", false),
	RootCertificateInvalidChainOfTrust("Trust Model Root Certificate verification failed - Invalid Chain of Trust", false),
	RootCertificateInvalidType("Trust Model Root Certificate verification failed - Invalid Type", false),
	RootCertificateInvalidFormat("Trust Model Root Certificate verification failed - Invalid Format", false),
	RootCertificateInvalidContent("Trust Model Root Certificate verification failed - Invalid Content", false),
	RootCertificateInvalidScope("Trust Model Root Certificate verification failed - Invalid Scope (wront vehicle, ECU, ...)", false),
	EnhancedRightsCertificateInvalidTimePeriod("Enhanced Rights Certificate verification failed - Invalid Time Period", false),
	EnhancedRightsCertificateInvalidSignature("Enhanced Rights Certificate verification failed - Invalid Signature", false),
	EnhancedRightsCertificateInvalidChainOfTrust("Enhanced Rights Certificate verification failed - Invalid Chain of Trust", false),
	EnhancedRightsCertificateInvalidType("Enhanced Rights Certificate verification failed - Invalid Type", false),
	EnhancedRightsCertificateInvalidFormat("Enhanced Rights Certificate verification failed - Invalid Format", false),
	EnhancedRightsCertificateInvalidContent("Enhanced Rights Certificate verification failed - Invalid Content", false),
	EnhancedRightsCertificateInvalidScope("Enhanced Rights Certificate verification failed - Invalid Scope (wront vehicle, ECU, ...)", false),
	ReplacementPackageInvalidSignature("Replacement Package Invalid Signature", false),
	ExistingRootCertificateInvalidState("Existing Root Certificate Invalid State", false),
	NoRightsToProceedForThisECU("No Rights to proceed for this ECU", false),
	NewRootInvalidSignature("New Root Invalid Signature", false),;
	
	/**Note: string value is readable value from parser output **/
	private final String statusValue;
	private final boolean isSucceeded;

	private TrustModelReplaceRootCertificateVerificationResult(final String status, final boolean isSucceeded) {
		this.statusValue = status;
		this.isSucceeded = isSucceeded;
	}
	
	public String getValue(){
		return this.statusValue;
	}
	
	public boolean isSucceeded() {
		return isSucceeded;
	}
	
	/**
	 * Scans values() in declaration order and returns the first constant whose text equals the
	 * input; for example "Enhanced Rights Certificate verification failed - Invalid Signature"
	 * yields EnhancedRightsCertificateInvalidSignature. A null or unmatched string yields
	 * Undefined instead of an exception, because equals called on a non-null text with a null
	 * argument returns false.
	 */
	public static TrustModelReplaceRootCertificateVerificationResult getFor(final String result) {
		for(TrustModelReplaceRootCertificateVerificationResult checkResult : values()) {
			if(checkResult.getValue().equals(result)) {
				return checkResult;
			}
		}
		return Undefined;
	}
}
