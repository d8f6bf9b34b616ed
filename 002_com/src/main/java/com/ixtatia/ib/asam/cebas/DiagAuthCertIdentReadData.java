/*
 * Holds a serial number, copying the array both on the way in and on the way out so callers cannot
 * change the stored bytes.
 */
package com.ixtatia.ib.asam.cebas;

public class DiagAuthCertIdentReadData {
    private final byte[] serialNumber;

    public DiagAuthCertIdentReadData(byte[] serialNumber) {
        this.serialNumber = serialNumber.clone();
    }

    public byte[] getSerialNumber() {
        return serialNumber.clone();
    }
}
