/*
 * Package-private, mutable holder for the certificate used in secure coding: two validity dates
 * plus certificate and serial-number bytes, which the setters copy.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

class MScnUsedCertificateData implements IMScnUsedCertificateData {

	private XMLGregorianCalendar validFrom;
	private XMLGregorianCalendar notValidAfter;
	private byte[] certificate;
	private byte[] serialNumber;

	public MScnUsedCertificateData() {

	}

	@Override
	public XMLGregorianCalendar getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(XMLGregorianCalendar validFrom) {
		this.validFrom = validFrom;
	}

	@Override
	public XMLGregorianCalendar getNotValidAfter() {
		return notValidAfter;
	}

	public void setNotValidAfter(XMLGregorianCalendar notValidAfter) {
		this.notValidAfter = notValidAfter;
	}

	@Override
	public byte[] getCertificate() {
		// Returns the stored array itself rather than a copy.
		return certificate;
	}

	/**
	 * Clones its argument, so passing a null certificate throws NullPointerException here.
	 */
	public void setCertificate(byte[] certificate) {
		this.certificate = certificate.clone();
	}

	@Override
	public Optional<byte[]> getSerialNumber() {
		return Optional.ofNullable(serialNumber);
	}

	/**
	 * A null argument is ignored and leaves any earlier serial number in place, so getSerialNumber
	 * is empty only if no non-null value was ever set.
	 */
	public void setSerialNumber(byte[] serialNumber) {
		if (serialNumber != null) {
			this.serialNumber = serialNumber.clone();
		}
	}

	/**
	 * Always returns null; no field backs this value.
	 */
	@Override
	public byte[] getSubjectKeyIdentifier() {
		return null;
	}

}
