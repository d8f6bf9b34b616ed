/*
 * Holds the result of one certificate replacement calculation: the ECU names to process, a
 * CebasUsage verdict and a flag for importing ECU certificates into the vehicle master. The
 * calculator creates it with the list and then sets the other two values.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasUsage;

import java.util.List;

class CertReplCalcResultV0 {
    private final List<String> ecuList;
    /**
     * Stays null until setCebasUsage is called.
     */
    private CebasUsage usage;
    private boolean importEcuCertificatesRequiredForVehicleMaster;

    CertReplCalcResultV0(List<String> ecuList) {
        this.ecuList = ecuList;
    }

    public List<String> getEcuList() {
        return ecuList;
    }

    public CebasUsage getCebasUsage() {
        return this.usage;
    }

    public void setCebasUsage(CebasUsage usage) {
        this.usage = usage;
    }

    /**
     * True only for the three CERT_REPL_FOR_* usages. A null, error, suppress or not-required
     * usage gives false, because equals is called on the constant.
     */
    public boolean isCertReplRequired() {
        return ((CebasUsage.CERT_REPL_FOR_DEBUG_INI_ECUS.equals(this.usage)) || (CebasUsage.CERT_REPL_FOR_ALL_VEHICLE_ECUS
            .equals(this.usage)) || (CebasUsage.CERT_REPL_FOR_TARGET_ECU.equals(this.usage)));
    }

    public boolean isImportEcuCertificatesRequiredForVehicleMaster() {
        return this.importEcuCertificatesRequiredForVehicleMaster;
    }

    public void setImportEcuCertificatesRequiredForVehicleMaster(boolean initVsmRequired) {
        this.importEcuCertificatesRequiredForVehicleMaster = initVsmRequired;
    }
}
