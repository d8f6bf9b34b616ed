package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;

import java.util.List;

public interface IbServiceJobManager {
    /**
     * Creates the job with an empty DiogenesName, so implementations receive "" rather than null.
     */
    default String createServiceJob(String vin, BackendCommons.ServiceRequestWrapper serviceRequestWrapper) throws IbBackendException {
        return createServiceJob(vin, "", serviceRequestWrapper);
    }

    /**
     * Creates a new ServiceJob with the given VIN and DiogenesName and
     * the serviceRequest to do.
     *
     * @param vin
     * @param diogenesName
     * @param serviceRequestWrapper
     * @return jobId of the Created ServiceJob.
     * @throws IbBackendException
     */
    String createServiceJob(String vin, String diogenesName, BackendCommons.ServiceRequestWrapper serviceRequestWrapper) throws IbBackendException;

    /**
     * This removes all ASCC ServiceJobs with the given VIN and DiogenesName.
     *
     * @param vin
     * @param diogenesName
     * @return true if an active ASCC ServiceJobs has been removed, false otherwise.
     */
    boolean deleteExistingServiceJobs(String vin, String diogenesName);

    /**
     * This finds all ASCC ServiceJobs with the given VIN and DiogenesName and
     * returns all the matching serviceJobIds.
     *
     * @param vin
     * @param diogenesName
     * @return list of serviceJobIds if an active ASCC ServiceJobs is found, empty otherwise.
     */
    List<String> getAllServiceJobIds(String vin, String diogenesName);

    /**
     * This starts all ServiceJobs asynchronously.
     * */
    void startAllServiceJobsAsync();

    int startAllServiceJobsSync() throws IbBackendException;

    /**
     * This triggers the given ServiceJobs asynchronously.
     * Any response can be retrieved via ASCCs Eventing system from the ServiceJobs and ServiceRequests
     * even though the combined state will be lost.
     * @param jobIds
     */
    void startServiceJobsAsync(List<String> jobIds);

    /**
     * This triggers the given ServiceJobs synchronously, i.e. it is blocking.
     * @param jobIds
     * @return the combined response corresponding to the given ServiceJobs.
     * @throws IbBackendException
     */
    BackendResponseData.ServiceJobResponses startServiceJobsSync(List<String> jobIds) throws IbBackendException;
}
