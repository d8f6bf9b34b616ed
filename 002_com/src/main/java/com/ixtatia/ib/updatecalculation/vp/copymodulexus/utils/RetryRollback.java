package com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils;

/**
 * The interface Retry rollback.
 */
public interface RetryRollback {

    /**
     * Rollback operation. E.g. delete file to make a retry fresh.
     */
    void rollback();

}
