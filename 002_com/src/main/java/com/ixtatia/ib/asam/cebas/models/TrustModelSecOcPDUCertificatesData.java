/*
 * Ordered, growable collection of TrustModelSecOcPDUCertificate objects, kept in add order. The
 * getter hands out the live internal list rather than a copy, so additions or removals through it
 * change this object.
 */
package com.ixtatia.ib.asam.cebas.models;

import java.util.ArrayList;
import java.util.List;

public class TrustModelSecOcPDUCertificatesData {
    
    private final List<TrustModelSecOcPDUCertificate> pduDataCertificatesList;
    
    public TrustModelSecOcPDUCertificatesData() {
        pduDataCertificatesList = new ArrayList<>();
    }
    
    public void add(final TrustModelSecOcPDUCertificate pduDataCertificate) {
        pduDataCertificatesList.add(pduDataCertificate);
    }
    
    public List<TrustModelSecOcPDUCertificate> getPduDataCertificatesList() {
        return pduDataCertificatesList;
    }

    @Override
    public String toString() {
        // Each element prints in its hex form, for example "TrustModelSecOcPDUCertificatesData =
        // [TrustModelSecOcPDUCertificate [certificate=0AFF]]".
        return new StringBuilder().append("TrustModelSecOcPDUCertificatesData = ").append(pduDataCertificatesList.toString())
                .toString();
    }
}
