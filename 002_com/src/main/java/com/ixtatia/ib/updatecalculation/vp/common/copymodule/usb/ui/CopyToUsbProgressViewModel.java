/*
 * Holds the values the copy progress panel shows: the indeterminate flag, progress text, bar
 * maximum and value, and three label texts. Besides defaults it has no logic. The flag starts
 * true, the ints start at 0, and each string getter turns an unset or null value into an empty
 * string through Guava's Strings.nullToEmpty.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.google.common.base.Strings;

class CopyToUsbProgressViewModel implements ICopyToUsbProgressViewModel {

    /**
     * Starts true, so the bar stays indeterminate until the presenter reports its first status and
     * turns this off.
     */
    private boolean progressIndeterminate = true;
    private String progressText;
    /**
     * The shown presenter stores whole megabytes here, not bytes; progressValue uses the same
     * unit, so the two stay comparable.
     */
    private int progresssMaximum;
    private int progressValue;
    private String progressFileXofY;
    private String progressXMegabyteOfY;
    private String progressBandwidth;

    public CopyToUsbProgressViewModel() {
    }

    @Override
    public boolean isProgressIndeterminate() {
        return progressIndeterminate;
    }

    @Override
    public void setProgressIndeterminate(boolean progressIndeterminate) {
        this.progressIndeterminate = progressIndeterminate;
    }

    @Override
    public String getProgressText() {
        return Strings.nullToEmpty(progressText);
    }

    @Override
    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    @Override
    public int getProgressMaximum() {
        return progresssMaximum;
    }

    @Override
    public void setProgressMaximum(int progresssMaximum) {
        this.progresssMaximum = progresssMaximum;
    }

    @Override
    public int getProgressValue() {
        return progressValue;
    }

    @Override
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    @Override
    public String getProgressFileXofY() {
        return Strings.nullToEmpty(progressFileXofY);
    }
    
    @Override
    public void setProgressFileXofY(String progressFileXofY) {
        this.progressFileXofY = progressFileXofY;
    }

    @Override
    public String getProgressXMegabyteOfY() {
        return Strings.nullToEmpty(progressXMegabyteOfY);
    }

    @Override
    public void setProgressXMegabyteOfY(String progressXMegabyteOfY) {
        this.progressXMegabyteOfY = progressXMegabyteOfY;
    }

    @Override
    public String getProgressBandwidth() {
        return Strings.nullToEmpty(progressBandwidth);
    }

    @Override
    public void setProgressBandwidth(String progressBandwidth) {
        this.progressBandwidth = progressBandwidth;
    }
}
