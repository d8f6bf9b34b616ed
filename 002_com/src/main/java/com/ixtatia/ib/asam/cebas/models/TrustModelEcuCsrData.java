package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold ECU certificate signing request.<br> 
 */
public class TrustModelEcuCsrData {
	
	private final byte[] ecuCsr;

	/**
	 * Constructor.<br> 
	 * To hold ECU certificate signing request.<br> 
	 * @param ecuCsr ECU CSR bytes array
	 */
	public TrustModelEcuCsrData(byte[] ecuCsr) {
		// The CSR is copied in and out. A null argument throws NullPointerException here.
		this.ecuCsr = ecuCsr.clone();
	}


	/**
	 * Returns ECU CSR as bytes array
	 * @return ecuCsr bytes array of ECU certificate signing request
	 */
	public byte[] getEcuCsr() {
		return ecuCsr.clone();
	}
}
