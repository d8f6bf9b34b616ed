/* Replacement for the maker's ping library (served by no registry): the trust model ECU certificate read on the ping; on a negative result the certificate holds the negative response. */
package com.ixtatia.fusoko.ping;

public class TrustModelEcuCertificateResult {

	private final boolean positiveResult;

	private final byte[] certificate;

	public TrustModelEcuCertificateResult(boolean positiveResult, byte[] certificate) {
		this.positiveResult = positiveResult;
		this.certificate = certificate;
	}

	public boolean isPositiveResult() {
		return positiveResult;
	}

	public byte[] getCertificate() {
		return certificate;
	}
}
