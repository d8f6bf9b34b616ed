/*
 * Names the response parameter ids used by the certificate identification read; each id equals its
 * constant's name.
 */
package com.ixtatia.ib.asam.cebas;

enum DiagAuthCertIdentReadParameters {
    Diagnostic_Authentication_Certificate_Serial_Number("Diagnostic_Authentication_Certificate_Serial_Number");

    private final String id;

    private DiagAuthCertIdentReadParameters(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
