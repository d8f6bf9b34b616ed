/*
 * Maps each status text of a shared secret distribution verification onto a constant that carries
 * that text and a success flag. getFor turns a received text back into its constant, and
 * isSucceeded then tells whether that outcome counts as success. Of all the constants, only
 * CertificateVerifiedSecOCKeyCalculated carries true.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum SecOcEcuSharedSecretDistribution_VerificationResult {

	Undefined("Undefined",false),
	InvalidChainOfTrust("Certificate verification failed - Invalid Chain of Trust",false),
	InvalidContent("Certificate verification failed - Invalid Content",false),
	InvalidFormat("Certificate verification failed - Invalid Format",false),
	InvalidScope("Certificate verification failed - Invalid Scope (wrong vehicle, ECU, …",false),
	InvalidSignature("Certificate verification failed - Invalid Signature",false),
	InvalidTimePeriod("Certificate verification failed - Invalid Time Period",false),
	InvalidType("Certificate verification failed - Invalid Type",false),
	CertificateVerifiedSecOCKeyCalculated("Certificate verified, SecOC Key calculated",true),
	InvalidDataSignature("Invalid Data Signature",false), 
	InvalidEncryptionNonceOrSharedSecret("Invalid Encr. Nonce or shared Secret",false),
	SecOCKeyGenerationFailed("SecOC Key generation failed",false),
	TimeSynchronizationFailed("Time Synchronization failed",false)                                            
	;
	
	/**
	 * Exact text that getFor compares against.
	 */
	private final String statusValue;
	private final boolean isSucceeded;

	SecOcEcuSharedSecretDistribution_VerificationResult(String status, boolean isAuthenicated) {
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
	 * Returns shared secret distribution verification result for given string value
	 * @param result status value string
	 * @return VerificationResult for given string, Undefined if not found
	 */
	public static SecOcEcuSharedSecretDistribution_VerificationResult getFor(String result) {
		// Linear scan over all constants. The texts are distinct, so at most one can match, and
		// equals is case-sensitive. Example: "Time Synchronization failed" yields
		// TimeSynchronizationFailed, while "time synchronization failed" or null yields Undefined.
		for(SecOcEcuSharedSecretDistribution_VerificationResult checkResult : values()) {
			if(checkResult.getValue().equals(result)) {
				return checkResult;
			}
		}
		return Undefined;
	}
	
	
}
