/*
 * Mutable holder for the data shown for one ECU in the result view. Its string getters turn unset
 * (null) fields into empty strings. Its two lists are fixed instances that callers fill in place.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

class VpResultViewEcuData {

    private String ecuName;
    private FlashwareUpdateCalculationResult vpResult;
    private boolean inUnfinishedState;
    private String currentFwSnr;
    private String newFwSnr;
    private String currentHwSnr;
    private String formattedTimeForDownload;
    /**
     * The download time starts at 1.0 rather than zero when it is never set.
     */
    private double timeForDownload = 1.0;
    /**
     * The lists are created once in the constructor and have no setters. Their getters hand out
     * the same live list, so callers add entries directly.
     */
    private final List<String> symptomList;
    private final List<String> functionList;
    private boolean isOnlyCodingDemand;
    private boolean isNotCodeable;

    public VpResultViewEcuData() {
        // The result starts as UNDEFINED, so `getVpResult` returns null only if null is set
        // explicitly.
        this.vpResult = FlashwareUpdateCalculationResult.UNDEFINED;
        this.symptomList = Lists.newArrayList();
        this.functionList = Lists.newArrayList();
    }

    public String getEcuName() {
        // Unset names read as an empty string, so the view can display them without null checks.
        return Strings.nullToEmpty(ecuName);
    }
    public void setEcuName(final String ecuName) {
        this.ecuName = ecuName;
    }
    public FlashwareUpdateCalculationResult getVpResult() {
        return vpResult;
    }
    /**
     * The setter name differs from its getter `getVpResult`, but both use the same field.
     */
    public void setFlashwareUpdateCalcResult(final FlashwareUpdateCalculationResult vpResult) {
        this.vpResult = vpResult;
    }
    public boolean isInUnfinishedState() {
        return inUnfinishedState;
    }
    public void setInUnfinishedState(final boolean inUnfinishedState) {
        this.inUnfinishedState = inUnfinishedState;
    }
    public String getCurrentFwSnr() {
        return Strings.nullToEmpty(currentFwSnr);
    }
    public void setCurrentFwSnr(final String currentFwSnr) {
        this.currentFwSnr = currentFwSnr;
    }
    public String getNewFwSnr() {
        return Strings.nullToEmpty(newFwSnr);
    }
    public void setNewFwSnr(final String newFwSnr) {
        this.newFwSnr = newFwSnr;
    }
    public String getCurrentHwSnr() {
        return Strings.nullToEmpty(currentHwSnr);
    }
    public void setCurrentHwSnr(final String currentHwSnr) {
        this.currentHwSnr = currentHwSnr;
    }
    /**
     * Returns the text set by `setFormattedTimeForDownload`; it is stored on its own and is not
     * derived from the numeric `timeForDownload`.
     */
    public String getFormattedTotalTimeForDownload() {
        return Strings.nullToEmpty(formattedTimeForDownload);
    }
    public void setFormattedTimeForDownload(final String val) {
        this.formattedTimeForDownload = val;
    }
    public double getTimeForDownload() {
        return timeForDownload;
    }
    public void setTimeForDownload(final double timeForDownload) {
        this.timeForDownload = timeForDownload;
    }
    public List<String> getSymptomList() {
        return symptomList;
    }
    public List<String> getFunctionList() {
        return functionList;
    }
    public boolean isOnlyCodingDemand() {
        return isOnlyCodingDemand;
    }
    /**
     * Set independently of the result value; nothing here keeps the two consistent.
     */
    public void setIsOnlyCodingDemand(final boolean val) {
        this.isOnlyCodingDemand = val;
    }
    public boolean isNotCodeable() {
        return isNotCodeable;
    }
    public void setIsNotCodeable(final boolean val) {
        this.isNotCodeable = val;
    }
}
