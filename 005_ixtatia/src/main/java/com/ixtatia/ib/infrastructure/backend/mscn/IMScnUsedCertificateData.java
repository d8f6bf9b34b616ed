/*
 * Certificate view with XML-calendar validity bounds; only the serial number is optional, returned
 * as an Optional.
 */
package com.ixtatia.ib.infrastructure.backend.mscn;

import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

interface IMScnUsedCertificateData {

    byte[] getCertificate();

    XMLGregorianCalendar getValidFrom();

    XMLGregorianCalendar getNotValidAfter();

    Optional<byte[]> getSerialNumber();

    byte[] getSubjectKeyIdentifier();

}
