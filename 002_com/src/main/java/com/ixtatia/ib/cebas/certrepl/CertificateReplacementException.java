/*
 * Checked exception for a certificate replacement run that failed for a required ECU.
 */
package com.ixtatia.ib.cebas.certrepl;

public class CertificateReplacementException extends Exception {

    private static final long serialVersionUID = 1L;

    public CertificateReplacementException(String message) {
        super(message);
    }
}
