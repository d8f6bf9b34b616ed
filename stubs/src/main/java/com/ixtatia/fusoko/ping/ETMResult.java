/* Replacement for the maker's ping library (served by no registry): what the ping read from an ECU's certificate store (trust model). */
package com.ixtatia.fusoko.ping;

public class ETMResult {

	private final GetCertificateEntryResult certificateEntry;

	private final TrustModelEcuCertificateResult trustModelEcuCertificate;

	public ETMResult(GetCertificateEntryResult certificateEntry, TrustModelEcuCertificateResult trustModelEcuCertificate) {
		this.certificateEntry = certificateEntry;
		this.trustModelEcuCertificate = trustModelEcuCertificate;
	}

	public GetCertificateEntryResult getCertificateEntry() {
		return certificateEntry;
	}

	public TrustModelEcuCertificateResult getTrustModelEcuCertificate() {
		return trustModelEcuCertificate;
	}
}
