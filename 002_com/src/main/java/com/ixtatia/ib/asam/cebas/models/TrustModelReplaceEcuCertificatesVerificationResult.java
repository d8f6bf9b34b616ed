/*
 * Maps each status text of a certificates replacement verification onto a constant that carries
 * that text and a success flag. Failures are grouped by certificate (ECU, backend and
 * intermediate), each group with the same seven reasons, plus PrivateKeyEcuInvalid. getFor
 * converts a received text to its constant, and isSucceeded then tells success from failure. Only
 * CertificatesVerifiedAndReplaced carries true.
 */
package com.ixtatia.ib.asam.cebas.models;

/**
 * gives the each return values of the ecu certificates status
 */
public enum TrustModelReplaceEcuCertificatesVerificationResult {
	
	/**
	 * Returned by getFor whenever no text matches; its own text "Undefined" also maps back to it.
	 */
	Undefined("Undefined",false),
	CertificatesVerifiedAndReplaced ("Certificates verified and replaced",true),
	EcuCertificateInvalidTimePeriod ("ECU Certificate verification failed - Invalid Time Period",false),
	EcuCertificateInvalidSignature ("ECU Certificate verification failed - Invalid Signature",false),
	EcuCertificateInvalidChainOfTrust ("ECU Certificate verification failed - Invalid Chain of Trust",false),
	EcuCertificateInvalidType ("ECU Certificate verification failed - Invalid Type",false),
	EcuCertificateInvalidFormat ("ECU Certificate verification failed - Invalid Format",false),
	EcuCertificateInvalidContent ("ECU Certificate verification failed - Invalid Content",false),
	EcuCertificateInvalidScope ("ECU Certificate verification failed - Invalid Scope (wrong vehicle, ECU, ",false),
	PrivateKeyEcuInvalid ("PrivateKey_ECU invalid",false),
	BackendCertificateInvalidTimePeriod ("Backend Certificate verification failed - Invalid Time Period",false),
	BackendCertificateInvalidSignature ("Backend Certificate verification failed - Invalid Signature",false),
	BackendCertificateInvalidChainOfTrust ("Backend Certificate verification failed - Invalid Chain of Trust",false),
	BackendCertificateInvalidType ("Backend Certificate verification failed - Invalid Type",false),
	BackendCertificateInvalidFormat ("Backend Certificate verification failed - Invalid Format",false),
	BackendCertificateInvalidContent ("Backend Certificate verification failed - Invalid Content",false),
	BackendCertificateInvalidScope ("Backend Certificate verification failed - Invalid Scope (wrong vehicle, ECU, ",false),
	IntermediateCertificateInvalidTimePeriod ("Intermediate Certificate verification failed - Invalid Time Period",false),
	IntermediateCertificateInvalidSignature ("Intermediate Certificate verification failed - Invalid Signature",false),
	IntermediateCertificateInvalidChainOfTrust ("Intermediate Certificate verification failed - Invalid Chain of Trust",false),
	IntermediateCertificateInvalidType ("Intermediate Certificate verification failed - Invalid Type",false),
	IntermediateCertificateInvalidFormat ("Intermediate Certificate verification failed - Invalid Format",false),
	IntermediateCertificateInvalidContent ("Intermediate Certificate verification failed - Invalid Content",false),
	IntermediateCertificateInvalidScope ("Intermediate Certificate verification failed - Invalid Scope (wrong vehicle, ECU, Intermediate Certificate verification failed",false);
																								

	/**
	 * Text compared by getFor. A received text must match it character for character, including
	 * punctuation and the trailing spaces inside the quotes.
	 */
	private final String statusValue;
	private final boolean isSucceeded;

	TrustModelReplaceEcuCertificatesVerificationResult(String status, boolean isSucceeded) {		
		this.statusValue = status;
		this.isSucceeded = isSucceeded;
	}

	public String getValue() {
		return this.statusValue;
	}
	
	/**
	 * False for Undefined as well, so an unrecognised text reads as a failure.
	 */
	public boolean isSucceeded() {
		return this.isSucceeded;
	}

	/**
	 * Returns trust model replace ECU certificates verification result info for given string value
	 * @param result info value string
	 * @return trust model replace ECU certificates verification result info for given string value, Undefined if not found
	 */
	public static TrustModelReplaceEcuCertificatesVerificationResult getFor(String result) {
		// Linear scan in declaration order over distinct texts, so at most one constant can match.
		// equals is case-sensitive and returns false for null. Example: "PrivateKey_ECU invalid"
		// yields PrivateKeyEcuInvalid, while "privatekey_ecu invalid" yields Undefined.
		for(TrustModelReplaceEcuCertificatesVerificationResult checkResult : values()) {
			if(checkResult.getValue().equals(result)) {
				return checkResult;
			}
		}
		return Undefined;
	}

}
