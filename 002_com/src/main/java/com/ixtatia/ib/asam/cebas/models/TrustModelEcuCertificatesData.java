package com.ixtatia.ib.asam.cebas.models;

import com.ixtatia.ib.common.string.StringUtils;

/**
 * Wrapper class to hold ECU certificates status elements.<br> 
 */
public class TrustModelEcuCertificatesData {
	
	/**
	 * Limit passed to StringUtils.convertToByteString for each certificate printed by toString.
	 */
	private static final int LimitChars = 30;
	
	private final byte[] ecuCertificate;
	
	private final byte[] intermediateCertificate;
	
	private final byte[] backendCertificate;
	
	/**
	 * Constructor.<br> 
	 * To hold ECU certificate status elements.<br> 
	 * @param ecuCertificate ECU certificate bytes array
	 * @param intermediateCertificate intermediate certificate bytes array
	 * @param backendCertificate backend certificate bytes array
	 */
	public TrustModelEcuCertificatesData(byte[] ecuCertificate, byte[] intermediateCertificate, byte[] backendCertificate) {
		// All three arrays are copied. Any null argument throws NullPointerException before the
		// object exists.
		this.ecuCertificate = ecuCertificate.clone();
		this.intermediateCertificate = intermediateCertificate.clone();
		this.backendCertificate = backendCertificate.clone();
	}

	/**
	 * Returns ECU certificate as bytes array
	 * @return ecuCertificate bytes array of ECU certificate
	 */
	public byte[] getEcuCertificate() {
		return ecuCertificate.clone();
	}

	/**
	 * Returns intermediate certificate as bytes array
	 * @return intermediateCertificate bytes array of intermediate certificate
	 */
	public byte[] getIntermediateCertificate() {
		return intermediateCertificate.clone();
	}
	
	/**
	 * Returns backend certificate as bytes array
	 * @return backendCertificate bytes array of backend certificate
	 */
	public byte[] getBackendCertificate() {
		return backendCertificate.clone();
	}	
	
	@Override
	public String toString() {
		// Reads the stored arrays directly without copying them, because they are only formatted
		// here and never handed out.
		return "TrustModelEcuCertificatesData [ecuCertificate="
				+ convertToByteString(ecuCertificate)
				+ ", intermediateCertificate="
				+ convertToByteString(intermediateCertificate)
				+ ", backendCertificate="
				+ convertToByteString(backendCertificate) + "]";
	}

	private static String convertToByteString(byte[] value) {
		return StringUtils.convertToByteString(value, LimitChars);
	}

}
