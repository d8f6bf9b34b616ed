/*
 * A checked exception that carries only a message text and no cause.
 */
package com.ixtatia.ib.cebas.certrepl;

public class CertificateUpdateException extends Exception {

    private static final long serialVersionUID = 1L;

    public CertificateUpdateException(String message) {
        super(message);
    }
}
