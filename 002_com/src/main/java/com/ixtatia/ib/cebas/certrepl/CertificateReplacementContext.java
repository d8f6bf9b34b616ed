package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificates;
import com.ixtatia.ib.asam.cebas.models.ReplaceEcuCertificateData;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;

/**
 * Contains data informations needed at process determination for Certificate replacement process.
 */
class CertificateReplacementContext {

    private ReplaceEcuCertificates replaceEcuCertificates;

    /**
     * Contains informations about information base name for a certain ECU
     */
    private String diogenesName;

    /**
     * Contains data required for the ECU io call of Certificate replacement
     */
    private ReplaceEcuCertificateData replaceEcuCertificatesData;

    /**
     * Stays null until setProgressAdapter is called.
     */
    private IProgressAdapter progressAdapter;

    public ReplaceEcuCertificates getReplaceEcuCertificates() {
        return replaceEcuCertificates;
    }

    public void setReplaceEcuCertificates(ReplaceEcuCertificates replaceEcuCertificates) {
        this.replaceEcuCertificates = replaceEcuCertificates;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setDiogenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    public ReplaceEcuCertificateData getReplaceEcuCertificatesData() {
        return replaceEcuCertificatesData;
    }

    public void setReplaceEcuCertificatesData(ReplaceEcuCertificateData replaceEcuCertificatesData) {
        this.replaceEcuCertificatesData = replaceEcuCertificatesData;
    }

    public void setProgressAdapter(IProgressAdapter progressAdapter) {
        this.progressAdapter = progressAdapter;
    }

    public IProgressAdapter getProgressAdapter() {
        return progressAdapter;
    }
}
