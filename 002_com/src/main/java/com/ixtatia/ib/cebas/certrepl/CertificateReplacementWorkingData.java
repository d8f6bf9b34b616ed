/*
 * Holds mutable working data for one certificate replacement: the ReplaceEcuCertificates
 * operation, the ECU's Diogenes name and the certificate data.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificates;
import com.ixtatia.ib.asam.cebas.models.ReplaceEcuCertificateData;

/**
 * Working data of certificate replacement.
 */
class CertificateReplacementWorkingData {

    /**
     * All three fields start as null and are set independently. No setter checks its argument, so
     * each getter returns whatever was last set, including null.
     */
    private ReplaceEcuCertificates replaceEcuCertificates;
    private String diogenesName;
    private ReplaceEcuCertificateData replaceEcuCertificatesData;

    public ReplaceEcuCertificates getReplaceEcuCertificates() {
        return replaceEcuCertificates;
    }

    public void setReplaceEcuCertificates(final ReplaceEcuCertificates replaceEcuCertificates) {
        this.replaceEcuCertificates = replaceEcuCertificates;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setDiogenesName(final String diogenesName) {
        this.diogenesName = diogenesName;
    }

    public ReplaceEcuCertificateData getReplaceEcuCertificatesData() {
        return replaceEcuCertificatesData;
    }

    public void setReplaceEcuCertificatesData(final ReplaceEcuCertificateData replaceEcuCertificatesData) {
        this.replaceEcuCertificatesData = replaceEcuCertificatesData;
    }

}
