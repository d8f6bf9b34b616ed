/*
 * Adapts a job info object to the backend IJobInfo interface, exposing its job ID through getJobId
 * and the underlying object itself through getJobInfo.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class JobInfoWrapper implements BackendResponseData.IJobInfo {

    private final JobInfo objectToWrap;

    public JobInfoWrapper(final JobInfo objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public JobInfo getJobInfo() {
        return objectToWrap;
    }

    @Override
    public String getJobId() {
        return objectToWrap.getJobID();
    }

}
