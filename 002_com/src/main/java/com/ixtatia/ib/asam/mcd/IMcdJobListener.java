package com.ixtatia.ib.asam.mcd;

/**
 * Main job listener interface.
 */
public interface IMcdJobListener
{
    /**
     * Progress notification
     *
     * @param progress
     *            0 to 100 %
     */
    void notifiyProgress(int progress);

    /**
     * Task progress may include important feedback messages.
     */
    void notifyJobInfo(String message);

    /**
     * Called once when the job has finished.
     *
     * @param success
     *            true if the job ended without errors
     */
    void notifyJobFinished(boolean success);
}
