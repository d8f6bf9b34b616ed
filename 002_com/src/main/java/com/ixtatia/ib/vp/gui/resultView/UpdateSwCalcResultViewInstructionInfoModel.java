package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.base.Strings;

/**
 * Holds the summary values for the instruction part of the result view. Setters store values as
 * given, with no checks.
 */
public class UpdateSwCalcResultViewInstructionInfoModel {

    private String totalTelCds;

    // FIN loaded?
    private String finLoadedFromVehicle;
    /**
     * Stays 0 until set, so the view then shows zero ECUs to program.
     */
    private int progRelEcuCount;
    private boolean showMotorHint;
    private boolean newFWOnAddonAvailable;
    /** business case VU or MBOS */
    private IbBusinessCase businessCase;
    private String mbosRelease;

    private String carPackageReleaseVersion;

    // MBOS or VU case. true if MBOS is Business case, else VU
    private boolean isMbos;

    private int codingRelEcuCount;

    private String totalProgrammingTime;

    /**
     * @param totalTelCds
     * value to set
     */
    public void setTotalTelCds(final String totalTelCds) {
        this.totalTelCds = totalTelCds;
    }

    /**
     * @return total teldcs
     */
    public String getTotalTelCds() {
        // Null is returned as an empty string, so the view never sees null here. mbosRelease,
        // carPackageReleaseVersion and totalProgrammingTime can still return null.
        return Strings.nullToEmpty(totalTelCds);
    }

    /**
     * @return the finLoadedFromVehicle
     */
    public String getFinLoadedFromVehicle() {
        // Same null-to-empty rule as for the TelCds total.
        return Strings.nullToEmpty(finLoadedFromVehicle);
    }

    /**
     * @param finLoadedFromVehicle
     * the finLoadedFromVehicle to set
     */
    public void setFinLoadedFromVehicle(final String finLoadedFromVehicle) {
        this.finLoadedFromVehicle = finLoadedFromVehicle;
    }

    /**
     * @param progRelEcuCount
     * value to set
     */
    public void setProgRelEcuCount(final int progRelEcuCount) {
        this.progRelEcuCount = progRelEcuCount;
    }

    /**
     * @return ecu count
     */
    public int getProgRelEcuCount() {
        return progRelEcuCount;
    }

    /**
     * Sets the show motor hint.
     *
     * @param showMotorHint
     * the new show motor hint
     */
    public void setShowMotorHint(final boolean showMotorHint) {
        this.showMotorHint = showMotorHint;
    }

    /**
     * Checks if is show motor hint.
     *
     * @return true, if is show motor hint
     */
    public boolean isShowMotorHint() {
        return showMotorHint;
    }

    /**
     * Sets the new fw on addon available.
     *
     * @param newFWOnAddonAvailable
     * the new new fw on addon available
     */
    public void setNewFWOnAddonAvailable(final boolean newFWOnAddonAvailable) {
        this.newFWOnAddonAvailable = newFWOnAddonAvailable;
    }

    /**
     * Checks if is newFWOnAddonAvailable.
     *
     * @return true, if is newFWOnAddonAvailable
     */
    public boolean isNewFWOnAddonAvailable() {
        return newFWOnAddonAvailable;
    }

    /**
     * @return the businessCase
     */
    public IbBusinessCase getBusinessCase() {
        return businessCase;
    }

    /**
     * @param businesscase
     * the businesscase to set
     */
    public void setBusinessCase(final IbBusinessCase businesscase) {
        this.businessCase = businesscase;
    }


    /**
     * @param mbosRelease
     * the mbosRelease to set
     */
    public void setMbosRelease(final String mbosRelease) {
        this.mbosRelease = mbosRelease;
    }

    /**
     * @return the mbosRelease
     */
    public String getMbosRelease() {
        return mbosRelease;
    }

    /**
     * @param val
     * the carPackageReleaseVersion to set
     */
    public void setCarPackageReleaseVersion(final String val) {
        this.carPackageReleaseVersion = val;
    }

    /**
     * @return the carPackageReleaseVersion
     */
    public String getCarPackageReleaseVersion() {
        return carPackageReleaseVersion;
    }

    /**
     * @return isMbos
     */
    public boolean isMbos() {
        return isMbos;
    }

    /**
     * @param isMbos
     * value to set
     */
    public void setIsMbos(final boolean isMbos) {
        // The setter is named setIsMbos while the getter is isMbos. Property-based binding has to
        // follow these exact names.
        this.isMbos = isMbos;
    }

    /**
     * @return the codingRelEcuCount
     */
    public int getCodingRelEcuCount() {
        return codingRelEcuCount;
    }

    /**
     * @param codingRelEcuCount
     * the codingRelEcuCount to set
     */
    public void setCodingRelEcuCount(final int codingRelEcuCount) {
        this.codingRelEcuCount = codingRelEcuCount;
    }

    /**
     * @return the total programming time
     */
    public String getTotalProgrammingTime() {
        return totalProgrammingTime;
    }

    /**
     * @param val value to set
     */
    public void setTotalProgrammingTime(final String val) {
        this.totalProgrammingTime = val;
    }
}
