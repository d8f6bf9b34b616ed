/*
 * Mutable, package-private record of how SecOC IB was configured or detected for one ECU, filled
 * through setters and read through matching getters. It is created empty, so booleans read false
 * and references read null until they are set.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.india.ping.SecOCEcuPingDataModel;

class SecOcIbDemand {
    
    private boolean isSecOCIbConfiguredViaDebugIniForEcu;
    private SecOCEcuPingDataModel secOCDataModel;
    private boolean setSecOcIbConfiguredViaFlashwareIniForEcu;
    private CebasUsage cebasUsage;
    private String diogenesName;
    private boolean isEcuConfiguredAsCebas;
    
    SecOcIbDemand() {        
    }
    
    boolean isSecOCIbConfiguredViaDebugIniForEcu() {
        return isSecOCIbConfiguredViaDebugIniForEcu;
    }

    void setSecOCIbConfiguredViaDebugIniForEcu(boolean value) {
        this.isSecOCIbConfiguredViaDebugIniForEcu = value;
    }
    
    /**
     * Detection depends only on presence: any non-null ping model counts as detected, whatever it
     * holds, and setting null turns detection off.
     */
    boolean isSecOcIbDetectedViaExternalPingForEcu() {
       if (secOCDataModel != null) {
           return true;
       }   
       return false;
    }

    void setSecOCDataModelForEcu(SecOCEcuPingDataModel secOCDataModelPingDataModel) {
        this.secOCDataModel = secOCDataModelPingDataModel;
    }
    
    boolean isSecOcIbConfiguredViaFlashwareIniForEcu() {
        return setSecOcIbConfiguredViaFlashwareIniForEcu;
    }

    void setSecOcIbConfiguredViaFlashwareIniForEcu(boolean value) {
        this.setSecOcIbConfiguredViaFlashwareIniForEcu = value;
    }

    CebasUsage getCebasUsage() {
        return cebasUsage;
    }

    void setCebasUsage(CebasUsage cebasUsage) {
        this.cebasUsage = cebasUsage;
    }

    String getDiogenesName() {
        return diogenesName;
    }

    void setDiogenesName(String diogenesName) {
        this.diogenesName = diogenesName;
    }

    boolean isEcuConfiguredAsCebas() {
        return isEcuConfiguredAsCebas;
    }

    void setEcuConfiguredAsCebas(boolean value) {
        this.isEcuConfiguredAsCebas = value;
    }
}
