/*
 * Holds the outcome of one service job for the synchronous redocumentation response. It is
 * package-private and filled only by the redocumentation processor.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

class JobResponseState {
    private String jobID;
    /**
     * Stays 0 both for a service state of 0 and for a job without any response.
     */
    private int jobState;
    /**
     * Null unless the job reported a nonzero state or had no response at all.
     */
    private JobError jobError;
    
    public int getJobState() {
        return jobState;
    }
    public void setJobState(int jobResponseState) {
        this.jobState = jobResponseState;
    }
    public String getJobID() {
        return jobID;
    }
    public void setJobID(String jobID) {
        this.jobID = jobID;
    }
    public JobError getJobError() {
        return jobError;
    }
    public void setJobError(JobError jobError) {
        this.jobError = jobError;
    }
}
