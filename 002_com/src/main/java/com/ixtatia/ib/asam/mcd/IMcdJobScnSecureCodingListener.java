package com.ixtatia.ib.asam.mcd;

import com.ixtatia.ib.scn.datacontainer.cebas.ScnSecureCodingJobTaskResults;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Receives progress, info and completion of a secure coding job; waitForResult waits until
 * notifyJobFinished delivers the results.
 */
public interface IMcdJobScnSecureCodingListener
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
     * Waits until the job is notified to be finished via
     * {@link #notifyJobFinished(ScnSecureCodingJobTaskResults)}.
     *
     * @return the job task result
     * @throws ControlFlowException
     */
    ScnSecureCodingJobTaskResults waitForResult() throws ControlFlowException;

    /**
     * Supplies the results that waitForResult returns.
     */
    void notifyJobFinished(ScnSecureCodingJobTaskResults results);
}
