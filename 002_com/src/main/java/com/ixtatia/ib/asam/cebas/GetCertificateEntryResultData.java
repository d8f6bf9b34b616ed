/*
 * Immutable snapshot of one get certificate entry response: the routine info, the verification
 * result, the identification and entry the ECU echoed back, and the certificate bytes.
 * GetCertificateEntryBaseReader uses the routine info and verification result to choose between
 * success, retry and failure, and it takes the certificate bytes only on success.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.asam.cebas.models.GetCertificateEntryVerificationResult;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;

public class GetCertificateEntryResultData {
	private final RoutineInfo routineInfo;
	private final GetCertificateEntryVerificationResult verificationResult;
	private final CertificateIdentification certificateIdentification;
	private final CertificateEntry certificateEntry;
	private final byte[] certificateContent;
	
	public GetCertificateEntryResultData(RoutineInfo routineInfo, GetCertificateEntryVerificationResult verificationResult,
			CertificateIdentification certificateIdentification, CertificateEntry certificateEntry,
			byte[] certificateContent) {
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
		this.certificateIdentification = certificateIdentification;
		this.certificateEntry = certificateEntry;
		// Copied here and again in the getter, so neither the producer nor callers can alter the
		// stored bytes. A null array throws NullPointerException at this point.
		this.certificateContent = certificateContent.clone();
	}
	
	public RoutineInfo getRoutineInfo() {
		return routineInfo;
	}
	public GetCertificateEntryVerificationResult getVerificationResult() {
		return verificationResult;
	}
	public CertificateIdentification getCertificateIdentification() {
		return certificateIdentification;
	}
	public CertificateEntry getCertificateEntry() {
		return certificateEntry;
	}
	public byte[] getCertificateContent() {
		return certificateContent.clone();
	}


}
