/*
 * Declares how service jobs are created, listed, deleted and started, keyed by VIN and use-case
 * name. Both synchronous starts can fail with AsccLayerException, while the asynchronous ones
 * declare no exception.
 */
package com.ixtatia.ib.infrastructure.ascc.service;

import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

public interface IbServiceJobManager {

    /**
     * Returns an int, whereas starting selected jobs synchronously returns their responses.
     */
    public int startAllServiceJobsSync() throws AsccLayerException;

    public void startAllServiceJobsAsync();

    public boolean deleteExistingServiceJobs(String vin, String usecaseName);

    public String createServiceJob(String vin, String usecaseName, BackendCommons.ServiceRequestWrapper serviceRequestWrapper) throws BackendException;

    public List<String> getAllServiceJobIds(String vin, String usecaseName);

    public void startServiceJobsAsync(List<String> jobIds);

    public BackendResponseData.IServiceJobResponses startServiceJobsSync(List<String> jobIds) throws AsccLayerException;

}
