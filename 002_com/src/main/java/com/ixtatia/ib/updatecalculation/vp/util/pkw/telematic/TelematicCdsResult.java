/*
 * Mutable holder for the inputs and error code of one telematics CD search. The search class fills
 * it, and the helper hands it out through getTelRes.
 */
package com.ixtatia.ib.updatecalculation.vp.util.pkw.telematic;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

public class TelematicCdsResult {
    /**
     * Null when no error code was recorded for the search.
     */
    private IIbErrorDefinition errorCode;
    private String diogenesName;
    private String hardwareSnr;
    private String softwareSnr;

    public IIbErrorDefinition getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(IIbErrorDefinition errorCode) {
        this.errorCode = errorCode;
    }

    public String getDiogenesName() {
        return diogenesName;
    }

    public void setDiogenesName(String strDiogName) {
        this.diogenesName = strDiogName;
    }

    public String getHardwareSnr() {
        return hardwareSnr;
    }

    public void setHardwareSnr(String strHwSnr) {
        this.hardwareSnr = strHwSnr;
    }

    public String getSoftwareSnr() {
        return softwareSnr;
    }

    public void setSoftwareSnr(String strFwSnr) {
        this.softwareSnr = strFwSnr;
    }

    @Override
    public String toString() {
        return "TelematicCdsResult [errorCode=" + errorCode + ", diogenesName=" + diogenesName + ", hardwareSnr="
            + hardwareSnr + ", softwareSnr=" + softwareSnr + "]";
    }
}
