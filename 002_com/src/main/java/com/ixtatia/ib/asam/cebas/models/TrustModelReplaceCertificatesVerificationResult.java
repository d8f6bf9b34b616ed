/*
 * Lists the verification outcomes an ECU can report after a certificate replacement, each tied to
 * its exact response text and a success flag. getFor maps a response text back to a constant by
 * comparing it with each constant's text in declaration order. Only
 * CertificatesVerifiedAndReplaced has the success flag set, so callers can test isSucceeded
 * instead of matching each failure constant.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum TrustModelReplaceCertificatesVerificationResult {
	/**
	 * Returned by getFor when no text matches, including for a null input, and counted as a
	 * failure.
	 */
	Undefined("Undefined", false),
	CertificatesVerifiedAndReplaced("Certificates verified and replaced", true),

	EcuCertificateInvalidTimePeriod("ECU Certificate verification failed - Invalid Time Period", false),
	EcuCertificateInvalidSignature("ECU Certificate verification failed - Invalid Signature", false),
	EcuCertificateInvalidChainOfTrust("ECU Certificate verification failed - Invalid Chain of Trust", false),
	EcuCertificateInvalidType("ECU Certificate verification failed - Invalid Type", false),
	EcuCertificateInvalidFormat("ECU Certificate verification failed - Invalid Format", false),
	EcuCertificateInvalidContent("ECU Certificate verification failed - Invalid Content", false),
	EcuCertificateInvalidScope("ECU Certificate verification failed - Invalid Scope (wrong vehicle, ECU, ", false),

	PrivateKeyEcuInvalid("PrivateKey_ECU invalid", false),

	BackendCertificateInvalidTimePeriod("Backend Certificate verification failed - Invalid Time Period", false),
	BackendCertificateInvalidSignature("Backend Certificate verification failed - Invalid Signature", false),
	BackendCertificateInvalidChainOfTrust("Backend Certificate verification failed - Invalid Chain of Trust", false),
	BackendCertificateInvalidType("Backend Certificate verification failed - Invalid Type", false),
	BackendCertificateInvalidFormat("Backend Certificate verification failed - Invalid Format", false),
	BackendCertificateInvalidContent("Backend Certificate verification failed - Invalid Content", false),
	BackendCertificateInvalidScope("Backend Certificate verification failed - Invalid Scope (wrong vehicle, ECU, ", false),

	IntermediateCertificateInvalidTimePeriod("Intermediate Certificate verification failed - Invalid Time Period", false),
	IntermediateCertificateInvalidSignature("Intermediate Certificate verification failed - Invalid Signature", false),
	IntermediateCertificateInvalidChainOfTrust("Intermediate Certificate verification failed - Invalid Chain of Trust", false),
	IntermediateCertificateInvalidType("Intermediate Certificate verification failed - Invalid Type", false),
	IntermediateCertificateInvalidFormat("Intermediate Certificate verification failed - Invalid Format", false),
	IntermediateCertificateInvalidContent("Intermediate Certificate verification failed - Invalid Content", false),
	IntermediateCertificateInvalidScope("Intermediate Certificate verification failed - Invalid Scope (wrong vehicle, ECU, Intermediate Certificate verification failed", false);

	private final String statusValue;
	/**
	 * True for one constant only; every ECU, backend, intermediate certificate and private key
	 * failure carries false.
	 */
	private final boolean isSucceeded;

	private TrustModelReplaceCertificatesVerificationResult(final String status, final boolean isSucceeded) {
		this.statusValue = status;
		this.isSucceeded = isSucceeded;
	}

	/**
	 * This is the text that getFor compares against the response value.
	 */
	public String getValue() {
		return this.statusValue;
	}

	public boolean isSucceeded() {
		return this.isSucceeded;
	}

	public static TrustModelReplaceCertificatesVerificationResult getFor(final String result) {
		
		for (final TrustModelReplaceCertificatesVerificationResult checkResult : TrustModelReplaceCertificatesVerificationResult.values()) {
			// The comparison is exact and case-sensitive, so a response with extra spaces or
			// different case falls through to Undefined. If two constants shared one text, the one
			// declared earlier would win.
			if (checkResult.getValue().equals(result)) {
				return checkResult;
			}
		}

		return Undefined;
	}
}
