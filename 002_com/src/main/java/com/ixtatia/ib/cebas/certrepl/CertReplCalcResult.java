/*
 * Holds the outcome of a certificate replacement calculation: the ECU list fixed at construction,
 * plus a CebasUsage and a vehicle-master import flag that are set afterwards.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.types.CebasUsage;

import java.util.List;

class CertReplCalcResult {

  private final List<String> ecuList;
  private CebasUsage usage;
  /**
   * Stays false until the setter is called.
   */
  private boolean importEcuCertificatesRequiredForVehicleMaster;

  CertReplCalcResult(List<String> ecuList) {
    this.ecuList = ecuList;
  }

  public List<String> getEcuList() {
    return ecuList;
  }

  public CebasUsage getCebasUsage() {
    return usage;
  }

  public void setCebasUsage(CebasUsage usage) {
    this.usage = usage;
  }

  /**
   * True only for the three CERT_REPL_* usages; any other usage, including a usage never set and
   * so null, gives false.
   */
  public boolean isCertReplRequired() {
    if (CebasUsage.CERT_REPL_FOR_DEBUG_INI_ECUS.equals(usage)
        || CebasUsage.CERT_REPL_FOR_ALL_VEHICLE_ECUS.equals(usage)
        || CebasUsage.CERT_REPL_FOR_TARGET_ECU.equals(usage)) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isImportEcuCertificatesRequiredForVehicleMaster() {
    return importEcuCertificatesRequiredForVehicleMaster;
  }

  public void setImportEcuCertificatesRequiredForVehicleMaster(boolean initVsmRequired) {
    this.importEcuCertificatesRequiredForVehicleMaster = initVsmRequired;
  }
}
