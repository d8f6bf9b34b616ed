package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.generated.xus2.model.DownloadInfo;

import java.util.Collection;

/**
 * This class groups some return values.
 *
 */
class Response {

    private final Collection<DownloadInfo> unavailable;
    private final Progress progress;

    /**
     * @param unavailable
     *            files that are not downloadable (currently).
     * @param progress
     *            the progress (information) of files.
     */
    Response(Collection<DownloadInfo> unavailable, Progress progress) {
        // The collection is stored by reference, so later changes by the caller show through
        // getUnavailable. Null is not rejected.
        this.unavailable = unavailable;
        this.progress = progress;
    }

    Collection<DownloadInfo> getUnavailable() {
        return unavailable;
    }

    Progress getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "Response [unavailable=" + unavailable + ", progress=" + progress + "]";
    }

}
