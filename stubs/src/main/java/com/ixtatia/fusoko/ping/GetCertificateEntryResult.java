/* Replacement for the maker's ping library (served by no registry): the answer of the ECU routine that reads a certificate entry. */
package com.ixtatia.fusoko.ping;

public class GetCertificateEntryResult {

	private final String routineInfo;
	private final String verificationResult;
	private final String certificateIdentification;
	private final String certificateEntry;
	private final byte[] certificateContent;

	public GetCertificateEntryResult(String routineInfo, String verificationResult, String certificateIdentification,
			String certificateEntry, byte[] certificateContent) {
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
		this.certificateIdentification = certificateIdentification;
		this.certificateEntry = certificateEntry;
		this.certificateContent = certificateContent;
	}

	public String getRoutineInfo() {
		return routineInfo;
	}

	public String getVerificationResult() {
		return verificationResult;
	}

	public String getCertificateIdentification() {
		return certificateIdentification;
	}

	public String getCertificateEntry() {
		return certificateEntry;
	}

	public byte[] getCertificateContent() {
		return certificateContent;
	}
}
