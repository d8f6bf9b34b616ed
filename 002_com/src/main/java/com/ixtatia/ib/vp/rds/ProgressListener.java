/*
 * Callbacks for a progress display: setup, per-event update, view removal and cancellation.
 */
package com.ixtatia.ib.vp.rds;

interface ProgressListener {

    void init();

    void rdsProcessEvent(final Progress rdsEvent);

    /**
     * Removes the progress view.
     */
    void removeView();

    void cancel();

}
