/*
 * Holds one certificate as raw bytes and copies the array both on the way in and on the way out,
 * so callers never share the stored array; toString renders the bytes as uppercase hex.
 */
package com.ixtatia.ib.asam.cebas.models;

import jakarta.xml.bind.DatatypeConverter;

public class TrustModelSecOcEcuCertificate {

	/** byte array */
	private final byte[] certificate;

	public TrustModelSecOcEcuCertificate(final byte[] certificate) {
		this.certificate = certificate.clone();
	}

	public byte[] getCertificate() {
		return this.certificate.clone();
	}


	@Override
	public String toString() {
		final String certificateStr = certificate != null ? DatatypeConverter.printHexBinary(certificate) : "";
		return "TrustModelSecOcEcuCertificate [certificate=" + certificateStr + "]";
	}
}
