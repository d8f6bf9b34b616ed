package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold Trust Model Request supplier signature status elements.<br>
 */
public class TrustModelCsrSupplierSignatureData {
		
	private final byte[] supplierPublicKey;
	private final byte[] supplierSignature;
	
	/**
	 * Constructor.<br>
	 * To hold Trust Model Request supplier signature status info.<br>
	 * @param supplierPublicKey supplier public key as bytes
	 * @param supplierSignature supplier signature as bytes
	 */
	public TrustModelCsrSupplierSignatureData(byte[] supplierPublicKey, byte[] supplierSignature) {
		// Both arrays are copied in and out, so no caller shares state with this object. A null
		// argument throws NullPointerException here, before the object exists.
		this.supplierPublicKey = supplierPublicKey.clone();
		this.supplierSignature = supplierSignature.clone();
	}

	/**
	 * Returns supplier public key as byte array
	 * @return supplierPublicKey byte array of supplier public key
	 */
	public byte[] getSupplierPublicKey() {
		return supplierPublicKey.clone();
	}

	/**
	 * Returns supplier signature as byte array
	 * @return supplierSignature byte array of supplier signature key
	 */
	public byte[] getSupplierSignature() {
		return supplierSignature.clone();
	}
}
