/*
 * Getters for the certificate the backend reports as used, with its validity window as XML
 * calendars; only the serial number is optional.
 */
package com.ixtatia.ib.scn.datacontainer.mscn;

import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

public interface IMScnUsedCertificateData {
    XMLGregorianCalendar getValidFrom();

    XMLGregorianCalendar getNotValidAfter();

    byte[] getCertificate();

    Optional<byte[]> getSerialNumber();

    byte[] getSubjectKeyIdentifier();
}
