package com.ixtatia.ib.asam.cebas.models;

/**
 * Mutable holder. Array getters throw NullPointerException until their setter has run. Arrays are
 * copied both ways, but certificates is stored and returned as the same object.
 */
public class TrustModelEphemeralPublicKeyModel {
	private byte[] nonce;
	private byte[] ephemeralECUPublicKey;
	private byte[] dataSignature;
	private TrustModelSecOcEcuCertificatesData certificates;
	
	/**
	 * @return the nonce
	 */
	public byte[] getNonce() {
		return this.nonce.clone();
	}
	/**
	 * @param nonce the nonce to set
	 */
	public void setNonce(byte[] nonce) {
		this.nonce = nonce.clone();
	}
	/**
	 * @return the ephemeralECUPublicKey
	 */
	public byte[] getEphemeralECUPublicKey() {
		return this.ephemeralECUPublicKey.clone();
	}
	/**
	 * @param ephemeralECUPublicKey the ephemeralECUPublicKey to set
	 */
	public void setEphemeralECUPublicKey(byte[] ephemeralECUPublicKey) {
		this.ephemeralECUPublicKey = ephemeralECUPublicKey.clone();
	}
	/**
	 * @return the dataSignature
	 */
	public byte[] getDataSignature() {
		return this.dataSignature.clone();
	}
	/**
	 * @param dataSignature the dataSignature to set
	 */
	public void setDataSignature(byte[] dataSignature) {
		this.dataSignature = dataSignature.clone();
	}
	/**
	 * @return the certificates
	 */
	public TrustModelSecOcEcuCertificatesData getCertificates() {
		return this.certificates;
	}
	/**
	 * @param certificatesData the certificatesData to set
	 */
	public void setCertificates(TrustModelSecOcEcuCertificatesData certificatesData) {	
		this.certificates = certificatesData;
	}

}
