package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold ECU certificate status elements.<br> 
 */
public class TrustModelEcuCertificateData {
	
	private final byte[] ecuCertificate;
	/**
	 * Constructor.<br> 
	 * To hold ECU certificate status elements.<br> 
	 * @param ecuCertificate ECU certificate bytes array
	 */
	public TrustModelEcuCertificateData(byte[] ecuCertificate) {
		// Copied on the way in and on the way out. A null certificate throws NullPointerException
		// at construction.
		this.ecuCertificate = ecuCertificate.clone();
	}
	
	/**
	 * Returns ECU certificate as bytes array
	 * @return ecuCertificate bytes array of ECU certificate
	 */
	public byte[] getEcuCertificate() {
		return ecuCertificate.clone();
	}
}
