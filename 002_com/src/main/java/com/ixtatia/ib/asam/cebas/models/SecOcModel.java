package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold SecOC status and result data.<br>
 */
public class SecOcModel {

	/**
	 * Mutable holder. Every array field starts null, so its getter throws NullPointerException
	 * until the matching setter has run. routineInfo and verificationResult are stored without
	 * copying and may be null.
	 */
	private RoutineInfo routineInfo;
	private SecOcVerificationResult verificationResult;
	private byte[] dataSignature;
	private byte[] dateAndTime;
	private byte[] enNonceAndShareSec;
	private byte[] ephemeralVSMPublicKey;
	private byte[] tickCount;
	private byte[] tickCountOffset;
	private byte[] vsmECUCertificate;

	/**
	 * Returns Routine info value.
	 * 
	 * @return the routineInfo
	 */
	public RoutineInfo getRoutineInfo() {
		return this.routineInfo;
	}

	/**
	 * Updates routine info value.
	 * 
	 * @param routineInfo
	 *            the routineInfo to set
	 */
	public void setRoutineInfo(RoutineInfo routineInfo) {
		this.routineInfo = routineInfo;
	}

	/**
	 * Returns SecOC verificationi result.
	 * 
	 * @return the verificationResult
	 */
	public SecOcVerificationResult getVerificationResult() {
		return this.verificationResult;
	}

	/**
	 * Updates SecOC verificationi result.
	 * 
	 * @param verificationResult
	 *            the verificationResult to set
	 */
	public void setVerificationResult(SecOcVerificationResult verificationResult) {
		this.verificationResult = verificationResult;
	}

	/**
	 * @return the dataSignature
	 */
	public byte[] getDataSignature() {
		// Returns a fresh copy on each call, so changing the result leaves the stored signature
		// unchanged.
		return this.dataSignature.clone();
	}

	/**
	 * Updates Data Signature.
	 * 
	 * @param dataSignature
	 *            the dataSignature to set
	 */
	public void setDataSignature(byte[] dataSignature) {
		// Stores a copy, so later changes to the caller's array do not reach this model. A null
		// argument throws NullPointerException.
		this.dataSignature = dataSignature.clone();
	}

	/**
	 * Returns Date and Time read from ECU.
	 * 
	 * @return the dateAndTime
	 */
	public byte[] getDateAndTime() {
		return this.dateAndTime.clone();
	}

	/**
	 * Updates Date and Time.
	 * 
	 * @param dateAndTime
	 *            the dateAndTime to set
	 */
	public void setDateAndTime(byte[] dateAndTime) {
		this.dateAndTime = dateAndTime.clone();
	}

	/**
	 * Returns encrypted nonce and shared secret.
	 * 
	 * @return the enNonceAndShareSec
	 */
	public byte[] getEncryptedNonceAndShareSecret() {
		// The matching setter is setEnNonceAndShareSec. The getter and setter names differ.
		return this.enNonceAndShareSec.clone();
	}

	/**
	 * Updates encrypted nonce and shared secret.
	 * 
	 * @param enNonceAndShareSec
	 *            the enNonceAndShareSec to set
	 */
	public void setEnNonceAndShareSec(byte[] enNonceAndShareSec) {
		// Copies in, like the other array setters. Null throws NullPointerException.
		this.enNonceAndShareSec = enNonceAndShareSec.clone();
	}

	/**
	 * Returns ephemeral VSM public key.
	 * 
	 * @return the ephemeralVSMPublicKey
	 */
	public byte[] getEphemeralVSMPublicKey() {
		return this.ephemeralVSMPublicKey.clone();
	}

	/**
	 * Updates ephemeral VSM public key.
	 * 
	 * @param ephemeralVSMPublicKey
	 *            the ephemeralVSMPublicKey to set
	 */
	public void setEphemeralVSMPublicKey(byte[] ephemeralVSMPublicKey) {
		this.ephemeralVSMPublicKey = ephemeralVSMPublicKey.clone();
	}

	/**
	 * Returns tick count.
	 * 
	 * @return the tickCount
	 */
	public byte[] getTickCount() {
		return this.tickCount.clone();
	}

	/**
	 * Updates tick count.
	 * 
	 * @param tickCount
	 *            the tickCount to set
	 */
	public void setTickCount(byte[] tickCount) {
		this.tickCount = tickCount.clone();
	}
	/**
	 * Returns Tick count offset.
	 * 
	 * @return the tickCountOffset
	 */
	public byte[] getTickCountOffset() {
		return this.tickCountOffset.clone();
	}

	/**
	 * Updates tick count offset.
	 * 
	 * @param tickCountOffset
	 *            the tickCountOffset to set
	 */
	public void setTickCountOffset(byte[] tickCountOffset) {
		this.tickCountOffset = tickCountOffset.clone();
	}

	/**
	 * Returns VSM_s_ECU_Certificate.
	 * 
	 * @return the vsmECUCertificate
	 */
	public byte[] getVsmECUCertificate() {
		return this.vsmECUCertificate.clone();
	}

	/**
	 * Updates VSM_s_ECU_Certificate.
	 * 
	 * @param vsmECUCertificate
	 *            the vsmECUCertificate to set
	 */
	public void setVsmECUCertificate(byte[] vsmECUCertificate) {
		this.vsmECUCertificate = vsmECUCertificate.clone();
	}
}
