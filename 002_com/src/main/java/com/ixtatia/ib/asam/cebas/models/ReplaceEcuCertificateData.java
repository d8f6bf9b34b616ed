package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold replace ECU certificate data.<br> 
 */
public class ReplaceEcuCertificateData {
		
	/**
	 * Stored exactly as given. The hex text is neither parsed nor checked, and null is kept as
	 * null.
	 */
	private final String backendSubjectKeyId;
	
	/**
	 * Constructor.<br> 
	 * @param backendSubjectKeyId backend subject key id hex string
	 */
	public ReplaceEcuCertificateData(String backendSubjectKeyId) {
		this.backendSubjectKeyId = backendSubjectKeyId;
	}	
	
	/**
	 * Returns the backend subject key id hex string.
	 * @return backendSubjectKeyId 
	 */
	public String getBackendSubjectKeyId() {
		return backendSubjectKeyId;
	}
	
}
