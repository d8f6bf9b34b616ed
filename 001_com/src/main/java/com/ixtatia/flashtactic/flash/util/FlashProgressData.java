package com.ixtatia.flashtactic.flash.util;

/**
 * Holds one overall percentage. No range check is made; any int set is returned as is.
 */
public class FlashProgressData {

    // calculates the flashing progress bar for flash, which contains the total
    // percentage number of each of the flash blocks.

    private int flashProgress;

    public void setTotalFlashProgress(final int progress) {
        flashProgress = progress;
    }

    public int getTotalFlashProgress() {
        return flashProgress;
    }
}
