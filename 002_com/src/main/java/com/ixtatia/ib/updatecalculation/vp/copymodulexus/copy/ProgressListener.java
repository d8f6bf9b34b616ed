package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

/**
 * Reports the progress of a copy operation.
 */
interface ProgressListener {

    /**
     * Notifiziert den Listener, dass Fortschritt erreicht wurde.
     *
     * @param progressEvent
     */
    void progress(ProgressEvent progressEvent);

    /**
     * Shows a progress in indeterminate mode.
     *
     * @param indetermined If <code>true</code> the progress is displayed indetermined, otherwise determined.
     * @param progressText The progress text.
     */
    void pauseProgress(boolean indetermined, String progressText);
}
