package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.base.Strings;

/**
 * Model to hold flashware information for viewing in the update calculation result view.
 */
public class UpdateSwCalcResultViewFlashwareModel {

    /**
     * Telematic codes and FIN may be stored as null; their getters turn null into an empty string,
     * so readers never need a null check.
     */
    private String totalTelCds;
    private String finLoadedFromVehicle;
    /**
     * Stays 0 unless the builder found a calculation result; the panels treat any count up to 1 as
     * singular.
     */
    private int progRelEcuCount;
    private boolean showMotorHint;
    private boolean newFWOnAddonAvailable;
    private IbBusinessCase businessCase;

    /**
     * @param totalTelCds
     *            the totalTelCds to set
     */
    public void setTotalTelCds(String totalTelCds) {
        this.totalTelCds = totalTelCds;
    }

    /**
     * 
     * @return total telematic codes as String or empty String - never null
     */
    public String getTotalTelCds() {
        return Strings.nullToEmpty(totalTelCds);
    }

    /**
     * 
     * @return fin loaded from vehicle - never null
     */
    public String getFinLoadedFromVehicle() {
        return Strings.nullToEmpty(finLoadedFromVehicle);
    }

    /**
     * 
     * @param finLoadedFromVehicle
     */
    public void setFinLoadedFromVehicle(String finLoadedFromVehicle) {
        this.finLoadedFromVehicle = finLoadedFromVehicle;
    }

    /**
     * 
     * @param progRelEcuCount
     */
    public void setProgRelEcuCount(int progRelEcuCount) {
        this.progRelEcuCount = progRelEcuCount;
    }

    /**
     * 
     * @return prog (recommended) rel ECU count
     */
    public int getProgRelEcuCount() {
        return progRelEcuCount;
    }

    /**
     * 
     * @param showMotorHint
     */
    public void setShowMotorHint(boolean showMotorHint) {
        this.showMotorHint = showMotorHint;
    }

    /**
     * 
     * @return true if motor safety hint should be shown
     */
    public boolean isShowMotorHint() {
        return showMotorHint;
    }

    /**
     * 
     * @param newFWOnAddonAvailable
     */
    public void setNewFWOnAddonAvailable(boolean newFWOnAddonAvailable) {
        this.newFWOnAddonAvailable = newFWOnAddonAvailable;
    }

    /**
     * 
     * @return true if addon should be shown in View
     */
    public boolean isNewFWOnAddonAvailable() {
        return newFWOnAddonAvailable;
    }

    /**
     * Has no default and is null until set; the panel compares against the constant first, so null
     * is tolerated.
     */
    public IbBusinessCase getBusinessCase() {
        return businessCase;
    }

    public void setBusinessCase(IbBusinessCase businesscase) {
        this.businessCase = businesscase;
    }
}
