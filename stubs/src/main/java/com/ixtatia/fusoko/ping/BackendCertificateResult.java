/* Replacement for the maker's ping library (served by no registry): the backend certificate an ECU gave on the ping. */
package com.ixtatia.fusoko.ping;

public class BackendCertificateResult {

	private final byte[] certificate;

	public BackendCertificateResult(byte[] certificate) {
		this.certificate = certificate;
	}

	public byte[] getCertificate() {
		return certificate;
	}
}
