/*
 * Ordered, growable collection of TrustModelPDUCertificate objects, kept in the order add is
 * called. The getter returns the internal list itself, so changes made through it affect this
 * object.
 */
package com.ixtatia.ib.asam.cebas.models;

import java.util.ArrayList;
import java.util.List;

public class TrustModelPDUCertificatesData {
    
    private final List<TrustModelPDUCertificate> pduDataCertificatesList;
    
    public TrustModelPDUCertificatesData() {
        pduDataCertificatesList = new ArrayList<>();
    }
    
    public void add(final TrustModelPDUCertificate pduDataCertificate) {
        pduDataCertificatesList.add(pduDataCertificate);
    }
    
    public List<TrustModelPDUCertificate> getPduDataCertificatesList() {
        return pduDataCertificatesList;
    }

    @Override
    public String toString() {
        // Delegates to each element's toString, for example "TrustModelPDUCertificatesData =
        // [TrustModelPDUCertificate [certificate=abc]]".
        return new StringBuilder().append("TrustModelPDUCertificatesData = ").append(pduDataCertificatesList.toString())
                .toString();
    }
}
