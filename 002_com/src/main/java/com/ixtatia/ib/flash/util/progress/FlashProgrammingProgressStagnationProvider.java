package com.ixtatia.ib.flash.util.progress;

/**
 * detected and checks stagnation during flash programming.
 */

class FlashProgrammingProgressStagnationProvider {

    private int stagnationIndex;
    private final int stagnationLimit;
    private int lastProgress;

    FlashProgrammingProgressStagnationProvider(int stagnationLimit) {
        this.stagnationLimit = stagnationLimit;
    }

    /**
     * detects stagnation for progresses during flash programming
     * and detects if stagnation mode is reached
     * 
     * @param progress
     *            the progress to check
     * @return true -> stagnation mode is reached<br>
     *         false -> there is no stagnation mode reached
     */
    boolean detectStagnationMode(int progress) {
        // The first reading is compared with 0. With limit 10, true is returned from the 11th
        // consecutive repeat on, because the count is tested before it is incremented. Any change
        // resets it.
        boolean detectedStagnation = lastProgress == progress;
        lastProgress = progress;
        if (detectedStagnation) {
            return stagnationIndex++ >= stagnationLimit;
        }

        stagnationIndex = 0;
        return false;
    }
}
