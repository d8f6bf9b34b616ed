/*
 * Wraps a download callable as a FutureTask. It keeps the response the callable belongs to and
 * reads status and copied-byte counts from the callable so callers can poll whether the download
 * has stalled.
 */
package com.ixtatia.ib.vp.rds;

import java.util.concurrent.FutureTask;

class RdsFileDownloadFuture extends FutureTask<Void> {

    private final RdsDownloadResponse rdsDownloadResponse;

    private final RdsDownloadHandler.RdsFileDownloadCallable callable;

    private long oldValue = -1;
    private long newValue = -1;

    RdsFileDownloadFuture(RdsDownloadResponse rdsDownloadResponse, RdsDownloadHandler.RdsFileDownloadCallable callable) {
        super(callable);
        this.rdsDownloadResponse = rdsDownloadResponse;
        this.callable = callable;
    }

    RdsDownloadResponse getRdsDownloadResponse() {
        return rdsDownloadResponse;
    }

    public DownloadStatus getStatus() {
        return callable.getDownloadStatus();
    }

    /**
     * Compares the copied bytes with the count stored on the previous call, but only while
     * PROCESSING. For example, the first call sees 500 against -1, stores 500 and returns false; a
     * later call that still sees 500 returns true. Other states return false and leave the stored
     * count as it is.
     */
    public boolean isDownloadStalling() {
        if (callable.getDownloadStatus() != DownloadStatus.PROCESSING) {
            return false;
        }
        newValue = callable.getCopiedBytes();
        if (newValue == oldValue) {
            return true;
        }
        oldValue = newValue;
        return false;
    }

    @Override
    public String toString() {
        return "RdsFileDownloadFuture [rdsFile=" + rdsDownloadResponse + ", getStatus()=" + getStatus()
        + ", oldValue=" + oldValue + ", newValue=" + newValue + "]";
    }
}
