/*
 * Mutable holder for one SecOC exchange: the routine info and the mapped verification result
 * alongside raw byte fields for date and time, tick count and offset, an encrypted nonce and
 * secret, an ephemeral public key, a signature, and the certificate collection. Every byte array
 * is copied on set and again on get, so neither the caller's array nor a returned array is shared
 * with the stored one. The routine info, result and certificate collection are kept and returned
 * by reference.
 */
package com.ixtatia.ib.asam.cebas.models;

public class TrustModelSecOcModel {

	private RoutineInfo routineInfo;
	private TrustModelSecOcVerificationResult verificationResult;
	private byte[] dateAndTime;
	private byte[] tickCount;
	private byte[] tickCountOffset;
	private byte[] encryptedNonceAndShareSecret;
	private byte[] ephemeralVSMPublicKey;
	private byte[] dataSignature;
	private TrustModelSecOcEcuCertificatesData certificates;

	public RoutineInfo getRoutineInfo() {
		return routineInfo;
	}

	public void setRoutineInfo(RoutineInfo routineInfo) {
		this.routineInfo = routineInfo;
	}

	public TrustModelSecOcVerificationResult getVerificationResult() {
		return verificationResult;
	}

	public void setVerificationResult(TrustModelSecOcVerificationResult verificationResult) {
		this.verificationResult = verificationResult;
	}

	/**
	 * Each byte getter clones its field, so it throws NullPointerException if the matching setter
	 * has not run yet; each byte setter throws the same way when given null.
	 */
	public byte[] getDateAndTime() {
		return dateAndTime.clone();
	}

	public void setDateAndTime(byte[] dateAndTime) {
		this.dateAndTime = dateAndTime.clone();
	}

	public byte[] getTickCount() {
		return tickCount.clone();
	}

	public void setTickCount(byte[] tickCount) {
		this.tickCount = tickCount.clone();
	}

	public byte[] getTickCountOffset() {
		return tickCountOffset.clone();
	}

	public void setTickCountOffset(byte[] tickCountOffset) {
		this.tickCountOffset = tickCountOffset.clone();
	}

	public byte[] getEncryptedNonceAndShareSecret() {
		return encryptedNonceAndShareSecret.clone();
	}

	public void setEncryptedNonceAndShareSecret(byte[] encryptedNonceAndShareSecret) {
		this.encryptedNonceAndShareSecret = encryptedNonceAndShareSecret.clone();
	}

	public byte[] getEphemeralVSMPublicKey() {
		return ephemeralVSMPublicKey.clone();
	}

	public void setEphemeralVSMPublicKey(byte[] ephemeralVSMPublicKey) {
		this.ephemeralVSMPublicKey = ephemeralVSMPublicKey.clone();
	}

	public byte[] getDataSignature() {
		return dataSignature.clone();
	}

	public void setDataSignature(byte[] dataSignature) {
		this.dataSignature = dataSignature.clone();
	}

	public TrustModelSecOcEcuCertificatesData getCertificates() {
		return certificates;
	}

	public void setCertificates(TrustModelSecOcEcuCertificatesData certificatesData) {
		this.certificates = certificatesData;
	}
}
