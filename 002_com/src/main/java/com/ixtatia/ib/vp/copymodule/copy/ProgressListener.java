package com.ixtatia.ib.vp.copymodule.copy;

/**
 * Receives progress and pause notifications from the copy. The implementation shown posts every UI
 * change to the Swing thread.
 */
interface ProgressListener {

    /**
     * Called when the copy progress changed.
     *
     * @param progressEvent The progress information
     */
    void progress(ProgressEvent progressEvent);

    /**
     * Sets the progress bar in the provided pause mode.
     * @param pauseMode true if the progress bar shall be in pause mode
     * @param pauseModeMessage the message that shall be displayed
     */
    void pauseProgress(boolean pauseMode, String pauseModeMessage);
}
