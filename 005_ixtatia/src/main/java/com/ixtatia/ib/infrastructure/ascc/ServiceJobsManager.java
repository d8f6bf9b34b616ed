/*
 * Implements the backend service-job contract on top of an ASCC online client. Job creation goes
 * straight to the client. Listing and deleting existing extended jobs each build a fresh
 * ExistingAsccServiceJobTreatment, which differs only in its extraction mode. Every start request,
 * sync or async, is handed to a single ServiceJobsStartingSynchronizer that the constructor
 * creates with the same client.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.request.RedocBaseRequestWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.ixtatia.ib.infrastructure.backend.service.IbServiceJobManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServiceJobsManager implements IbServiceJobManager {

    private static final IBProtocol logger = IBProtocol.getLogger(ServiceJobsManager.class);
    private final IAsccOnline asccOnline;
    private final ServiceJobsStartingSynchronizer jobRunner;


    public ServiceJobsManager(IAsccOnline asccOnline) {
        this.asccOnline = asccOnline;
        jobRunner = new ServiceJobsStartingSynchronizer(asccOnline);
    }


    @Override
    public String createServiceJob(String vin, String diogenesName, BackendCommons.ServiceRequestWrapper serviceRequestWrapper) throws BackendException {
        // Fourteen-digit local timestamp, year down to seconds, in the JVM default time zone; two
        // jobs created in the same second get the same value.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        logger.debug("Create service job with timestamp: " + timestamp);
        try {
            // The wrapper must actually be a RedocBaseRequestWrapper; any other implementation
            // throws ClassCastException, which the AsccException handler below does not catch.
            RedocBaseRequestWrapper<?> requestDataWrapper = (RedocBaseRequestWrapper<?>) serviceRequestWrapper;
            ServiceRequest<?> serviceRequest = requestDataWrapper.getServiceRequest();
            // The client's string result is returned unchanged; the empty string and the two nulls
            // are passed as they stand.
            return asccOnline.createServiceJob(timestamp, serviceRequest, "", vin, diogenesName, null, null);
        } catch (AsccException e) {
            // Converts the client failure into a BackendException, with the original exception as
            // its cause and no usecase.
            throw AsccLayerExceptionBuilder.byThrowable(null, e).build();
        }
    }


    @Override
    public boolean deleteExistingExtendedServiceJobs(String vin, String diogenesName) {
        // DeleteWhenFound makes the treatment remove the matching jobs; the boolean comes straight
        // from deleteExistingServiceJobs.
        ExistingAsccServiceJobTreatment treatment = new ExistingAsccServiceJobTreatment(asccOnline, ServiceJobExtractionMode.DeleteWhenFound);
        return treatment.deleteExistingServiceJobs(vin, diogenesName);
    }


    @Override
    public List<String> getAllExtendedServiceJobIds(String vin, String diogenesName) {
        // KeepWhenFound only collects IDs and leaves the jobs in place.
        ExistingAsccServiceJobTreatment treatment = new ExistingAsccServiceJobTreatment(asccOnline, ServiceJobExtractionMode.KeepWhenFound);
        return treatment.getAllExistingServiceJobIDs(vin, diogenesName);
    }


    @Override
    public void startAllServiceJobsAsync() {
        // Returns at once; the start runs later on the synchronizer's background thread.
        jobRunner.startAllServiceJobsAsync();
    }


    @Override
    public int startAllServiceJobsSync() throws BackendException {
        return jobRunner.startAllServiceJobsSync();
    }


    @Override
    public void startServiceJobsAsync(List<String> jobIds) {
        jobRunner.startServiceJobsAsync(jobIds);
    }


    @Override
    public BackendResponseData.ServiceJobResponses startServiceJobsSync(List<String> jobIds) throws BackendException {
        // Blocks until the queued start finishes; only this path asks for per-job service
        // responses.
        return jobRunner.startServiceJobsSync(jobIds);
    }

}
