/* Replacement for the ASCC client library (served by no registry): XML data class UsedCertificateV2, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class UsedCertificateV2 {

	private byte[] certificate;
	private XMLGregorianCalendar notValidAfter;
	private byte[] serialNumber;
	private byte[] subjectKeyIdentifier;
	private XMLGregorianCalendar validFrom;

	public byte[] getCertificate() {
		return certificate;
	}

	public XMLGregorianCalendar getNotValidAfter() {
		return notValidAfter;
	}

	public byte[] getSerialNumber() {
		return serialNumber;
	}

	public byte[] getSubjectKeyIdentifier() {
		return subjectKeyIdentifier;
	}

	public XMLGregorianCalendar getValidFrom() {
		return validFrom;
	}
}
