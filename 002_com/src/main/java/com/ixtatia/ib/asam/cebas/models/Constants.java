/*
 * Holds the fixed result texts of the certificate and SecOC services, plus a few switch and reset
 * values. The private constructor stops instances from being made. Most fields are
 * package-private, so only this package can use them. Only Yes and SecOcIsReset_SoftReset are
 * public.
 */
package com.ixtatia.ib.asam.cebas.models;

public final class Constants {
	private Constants() {
	}

	/**
	 * Success text of the SecOC key calculation. Like the other texts here, it is the exact string
	 * a result is compared against, so spelling, spacing and punctuation all matter.
	 */
	static final String CertificateVerifiedSecOCKeyCalculated = "Certificate verified, SecOC Key calculated";

	/**
	 * The texts from here to InvalidScope are identical to the values of
	 * EnhanceAccessRightsVerificationResult. A change to one side stops the two from matching.
	 */
	static final String CertificateVerifiedAccessRightsEnhanced = "Certificate verified, access rights enhanced";

	static final String CertificatesVerifiedAndReplaced = "Certificates verified and replaced";

	static final String InvalidTimePeriod = "Certificate verification failed - Invalid Time Period";

	static final String InvalidSignature = "Certificate verification failed - Invalid Signature";

	static final String InvalidChainOfTrust = "Certificate verification failed - Invalid Chain of Trust";

	static final String InvalidType = "Certificate verification failed - Invalid Type";

	static final String InvalidFormat = "Certificate verification failed - Invalid Format";

	static final String InvalidContent = "Certificate verification failed - Invalid Content";

	static final String InvalidScope = "Certificate verification failed - Invalid Scope (wrong vehicle, ECU, …";

	/**
	 * The ECU certificate failures use the same seven reasons as the generic set, prefixed with
	 * "ECU".
	 */
	static final String EcuCertificateInvalidTimePeriod = "ECU Certificate verification failed - Invalid Time Period";

	static final String EcuCertificateInvalidSignature = "ECU Certificate verification failed - Invalid Signature";

	static final String EcuCertificateInvalidChainOfTrust = "ECU Certificate verification failed - Invalid Chain of Trust";

	static final String EcuCertificateInvalidType = "ECU Certificate verification failed - Invalid Type";

	static final String EcuCertificateInvalidFormat = "ECU Certificate verification failed - Invalid Format";

	static final String EcuCertificateInvalidContent = "ECU Certificate verification failed - Invalid Content";

	static final String EcuCertificateInvalidScope = "ECU Certificate verification failed - Invalid Scope (wrong vehicle, ECU, ";

	/**
	 * The backend certificate failures follow the same seven-reason pattern, prefixed with
	 * "Backend".
	 */
	static final String BackendCertificateInvalidTimePeriod = "Backend Certificate verification failed - Invalid Time Period";

	static final String BackendCertificateInvalidSignature = "Backend Certificate verification failed - Invalid Signature";

	static final String BackendCertificateInvalidChainOfTrust = "Backend Certificate verification failed - Invalid Chain of Trust";

	static final String BackendCertificateInvalidType = "Backend Certificate verification failed - Invalid Type";

	static final String BackendCertificateInvalidFormat = "Backend Certificate verification failed - Invalid Format";

	static final String BackendCertificateInvalidContent = "Backend Certificate verification failed - Invalid Content";

	static final String BackendCertificateInvalidScope = "Backend Certificate verification failed - Invalid Scope (wrong vehicle, ECU, ";

	/**
	 * The intermediate certificate failures follow the seven-reason pattern, prefixed with
	 * "Intermediate".
	 */
	static final String IntermediateCertificateInvalidTimePeriod = "Intermediate Certificate verification failed - Invalid Time Period";

	static final String IntermediateCertificateInvalidSignature = "Intermediate Certificate verification failed - Invalid Signature";

	static final String IntermediateCertificateInvalidChainOfTrust = "Intermediate Certificate verification failed - Invalid Chain of Trust";

	static final String IntermediateCertificateInvalidType = "Intermediate Certificate verification failed - Invalid Type";

	static final String IntermediateCertificateInvalidFormat = "Intermediate Certificate verification failed - Invalid Format";

	static final String IntermediateCertificateInvalidContent = "Intermediate Certificate verification failed - Invalid Content";

	static final String IntermediateCertificateInvalidScope = "Intermediate Certificate verification failed - Invalid Scope (wrong vehicle, ECU, Intermediate Certificate verification failed";

	/**
	 * The Trust Model Root texts pair one success message with the seven failure reasons.
	 */
	static final String TrustModelRootCertificateVerifiedAndReplaced = "Trust Model Root Certificate verified and replaced";

	static final String TrustModelRootCertificateInvalidTimePeriod = "Trust Model Root Certificate verification failed - Invalid Time Period";

	static final String TrustModelRootCertificateInvalidSignature = "Trust Model Root Certificate verification failed - Invalid Signature";

	static final String TrustModelRootCertificateInvalidChainOfTrust = "Trust Model Root Certificate verification failed - Invalid Chain of Trust";

	static final String TrustModelRootCertificateInvalidType = "Trust Model Root Certificate verification failed - Invalid Type";

	static final String TrustModelRootCertificateInvalidFormat = "Trust Model Root Certificate verification failed - Invalid Format";

	static final String TrustModelRootCertificateInvalidContent = "Trust Model Root Certificate verification failed - Invalid Content";

	static final String TrustModelRootCertificateInvalidScope = "Trust Model Root Certificate verification failed - Invalid Scope (wront vehicle, ECU, ...)";

	/**
	 * The enhanced rights certificate failures give the same seven reasons with their own prefix.
	 */
	static final String EnhancedRightsCertificateInvalidTimePeriod = "Enhanced Rights Certificate verification failed - Invalid Time Period";

	static final String EnhancedRightsCertificateInvalidSignature = "Enhanced Rights Certificate verification failed - Invalid Signature";

	static final String EnhancedRightsCertificateInvalidChainOfTrust = "Enhanced Rights Certificate verification failed - Invalid Chain of Trust";

	static final String EnhancedRightsCertificateInvalidType = "Enhanced Rights Certificate verification failed - Invalid Type";

	static final String EnhancedRightsCertificateInvalidFormat = "Enhanced Rights Certificate verification failed - Invalid Format";

	static final String EnhancedRightsCertificateInvalidContent = "Enhanced Rights Certificate verification failed - Invalid Content";

	static final String EnhancedRightsCertificateInvalidScope = "Enhanced Rights Certificate verification failed - Invalid Scope (wront vehicle, ECU, ...)";

	/**
	 * The remaining failure texts have no common prefix and are kept exactly as written.
	 */
	static final String ReplacementPackageInvalidSignature = "Replacement Package Invalid Signature";

	static final String ExistingRootCertificateInvalidState = "Existing Root Certificate Invalid State";

	static final String NoRightsToProceedForThisECU = "No Rights to proceed for this ECU";

	static final String NewRootInvalidSignature = "New Root Invalid Signature";

	/**
	 * Holds lowercase "no". NoYesResult.getFor compares case-sensitively with "No", so this value
	 * maps to Undefined there.
	 */
	static final String No = "no";

	static final String PrivateKeyEcuInvalid = "PrivateKey_ECU invalid";

	/**
	 * Holds lowercase "yes", which NoYesResult.getFor likewise maps to Undefined rather than Yes.
	 */
	public static final String Yes = "yes";

	/**
	 * Public value naming the soft reset variant.
	 */
	public static final String SecOcIsReset_SoftReset="SoftReset";

}
