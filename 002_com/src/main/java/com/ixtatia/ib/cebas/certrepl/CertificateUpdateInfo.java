package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Container object for result related to {@link CertificateTool}. Holds the information if any certificate update is required.
 */
public class CertificateUpdateInfo {
    /**
     * Both flags start false until they are set.
     */
    private final IEcuBl ecu;
    private boolean anyCertificateUpdateRequired;
    /**
     * Signals that an import of ECU certificates is required for ETM.
     */
    private boolean importEcuCertificatesRequiredForEtm;

    CertificateUpdateInfo(IEcuBl ecu) {
        this.ecu = ecu;
    }

    /**
     * @return true if certificate replacement or import of certificates required
     */
    public boolean isAnyCertificateUpdateRequired() {
        if (importEcuCertificatesRequiredForEtm || anyCertificateUpdateRequired) {
            return true;
        }
        return false;
    }

    /**
     * Returns only the replacement flag, without the import-only case.
     */
    public boolean isAnyCertificationUpdateRequired() {
        return anyCertificateUpdateRequired;
    }

    void setAnyCertificationUpdateRequired(boolean isCertReplRequired) {
        this.anyCertificateUpdateRequired = isCertReplRequired;
    }

    public boolean isImportEcuCertificatesRequiredForEtm() {
        return importEcuCertificatesRequiredForEtm;
    }

    void setImportEcuCertificatesRequiredForEtm(boolean importRequired) {
        this.importEcuCertificatesRequiredForEtm = importRequired;
    }

    IEcuBl getEcu() {
        return ecu;
    }
}
