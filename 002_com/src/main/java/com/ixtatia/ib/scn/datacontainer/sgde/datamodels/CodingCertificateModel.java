/*
 * Mutable holder for a coding certificate: its bytes, id, expiration time, serial number and
 * authority key identifier. The byte-array setters and getters work on copies, so changing an
 * array passed in or returned does not change the stored one.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

import javax.xml.datatype.XMLGregorianCalendar;

public class CodingCertificateModel {

	private byte[] certificate;
	private String id;
	private XMLGregorianCalendar expirationTime;
	private byte[] serialNumber;
	private byte[] authorityKeyIdentifier;

	public void setCertificate(byte[] certificate) {
		// Calling clone on a null array throws NullPointerException. The serial number is the only
		// array field that accepts and returns null.
		this.certificate = certificate.clone();
	}

	public byte[] getCertificate() {
		return this.certificate.clone();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setExpirationTime(XMLGregorianCalendar notValidAfter) {
		this.expirationTime = notValidAfter;
	}

	public XMLGregorianCalendar getExpirationTime() {
		return this.expirationTime;
	}

	public void setSerialNumber(byte[] serialNumber) {
		if (serialNumber != null) {
			this.serialNumber = serialNumber.clone();
		} else {
			this.serialNumber = null;
		}
	}

	public byte[] getSerialNumber() {
		if (serialNumber != null) {
			return this.serialNumber.clone();
		}
		return null;
	}

	public byte[] getAuthorityKeyIdentifier() {
		// Throws NullPointerException if the setter was never called.
		return authorityKeyIdentifier.clone();
	}

	public void setAuthorityKeyIdentifier(byte[] authorityKeyIdentifier) {
		this.authorityKeyIdentifier = authorityKeyIdentifier.clone();
	}
}
