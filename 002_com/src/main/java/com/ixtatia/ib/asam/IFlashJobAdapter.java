/*
 * Adapts a flash job for its callers. It removes the job's service, sets debug, job-state,
 * signature-path and hard-reset parameters, and reports usability, progress, info and a running
 * flag. It can also create an executer for the job's service.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDException;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IFlashJobAdapter {
 
    void removeService() throws AsamAccessException, ControlFlowException;
    
    void setDebugParameter2FlashJob(final String flashwarePathAndName)
            throws AsamAccessException, ControlFlowException;
    
    /**
     * The value handed over is the JobStateFlashJob constant, whose string form is available
     * through getAsamValue.
     */
    void setJobStateParameter2FlashJob(JobStateFlashJob jobState)
            throws AsamAccessException, ControlFlowException;
    
    void setFlashSignaturePath2FlashJob(final String signaturePath)
            throws AsamAccessException, ControlFlowException;
    
    void setSuppressHardResetParameter2FlashJob(boolean suppressHardReset)
            throws AsamAccessException, ControlFlowException;
    
    boolean isFlashJobUsable();
    
    IAsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService()
            throws AsamAccessException, ControlFlowException;

	String getJobName(String jobName);

	short getProgress();

	String getJobInfo() throws MCDException;

	void logFlashJobShortName();

	boolean isFlashJobRunning();

	/**
	 * The running flag is set by callers and read back through isFlashJobRunning.
	 */
	void setFlashJobRunning(boolean running);

}
