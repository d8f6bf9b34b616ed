/*
 * Immutable holder for the nonce, ECU public key, data signature and ECU certificate bytes. Arrays
 * are copied in and copied out.
 */
package com.ixtatia.ib.asam.cebas.models;

public class EcuCertificateData {
	private final byte[] nonce;
	private final byte[] ecuPublicKey;
	private final byte[] dataSignature;
	private final byte[] ecuCertificate;

	/**
	 * Cloning each argument gives a NullPointerException for a null array. It also means later
	 * changes to the caller's arrays do not reach this object.
	 */
	public EcuCertificateData(byte[] nonce, byte[] ecuPublicKey, byte[] dataSignature, byte[] ecuCertificate) {
		this.nonce = nonce.clone();
		this.ecuPublicKey = ecuPublicKey.clone();
		this.dataSignature = dataSignature.clone();
		this.ecuCertificate = ecuCertificate.clone();
	}

	public byte[] getNonce() {
		return nonce.clone();
	}

	public byte[] getEcuPublicKey() {
		return ecuPublicKey.clone();
	}

	public byte[] getDataSignature() {
		return dataSignature.clone();
	}

	public byte[] getEcuCertificate() {
		return ecuCertificate.clone();
	}
}
