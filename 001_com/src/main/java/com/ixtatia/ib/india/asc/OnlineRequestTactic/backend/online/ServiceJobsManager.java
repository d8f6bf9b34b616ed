/*
 * Manages service jobs on one IAsccOnline connection, limited to
 * DoRedocHighVoltageBatteryInfoRequestBO requests. Creating a job takes the ServiceRequest out of
 * the caller's wrapper and passes it to asccOnline with a timestamp accurate to the second.
 * Deleting and listing each build a new ExistingAsccServiceJobTreatment, and its extraction mode
 * decides whether matching jobs are removed or kept. Starting jobs is handed to a
 * ServiceJobsStartingSynchronizer built on the same connection, so every start runs on that
 * class's single static background thread.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.zbl_197.DoRedocHighVoltageBatteryInfoRequestBO;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper.RedocBaseRequestWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServiceJobsManager implements IbServiceJobManager {
    private static final Logger logger = LogManager.getLogger(ServiceJobsManager.class);
    private final IAsccOnline asccOnline;
    /**
     * This manager owns the runner, but the runner queues onto an executor that is static, so
     * start requests from all managers run one after another.
     */
    private final ServiceJobsStartingSynchronizer jobRunner;

    public ServiceJobsManager(IAsccOnline asccOnline) {
        this.asccOnline = asccOnline;
        this.jobRunner = new ServiceJobsStartingSynchronizer(asccOnline);
    }

    @Override
    public String createServiceJob(String aggNo
            , String diogenesName
            , BackendCommons.ServiceRequestWrapper serviceRequestWrapper
    ) throws IbBackendException {
        // The pattern gives a 14-digit string from year down to second in the JVM's default time
        // zone, so two jobs created within the same second get the same timestamp.
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        logger.debug("Create service job with timestamp: " + timestamp);

        try {
            @SuppressWarnings("unchecked")
            final RedocBaseRequestWrapper<?> requestDataWrapper = (RedocBaseRequestWrapper<DoRedocHighVoltageBatteryInfoRequestBO>) serviceRequestWrapper;
            final ServiceRequest<?> serviceRequest = requestDataWrapper.getServiceRequest();
            // Returns the identifier that asccOnline gives the new job; the empty string and the
            // two nulls are passed the same way for every job.
            return asccOnline.createServiceJob(timestamp
                    , serviceRequest
                    , ""
                    , aggNo
                    , diogenesName
                    , null
                    , null);
        } catch (AsccException e) {
            // Only AsccException is turned into the backend exception type; runtime exceptions
            // pass through unchanged.
            throw IbBackendExceptionBuilder.byThrowable(null, e).build();
        }
    }

    @Override
    public boolean deleteExistingServiceJobs(String aggNo, String diogenesName) {
        // A new treatment is built on each call, so no state carries over between calls;
        // DeleteWhenFound makes it remove the jobs it matches.
        final ExistingAsccServiceJobTreatment<DoRedocHighVoltageBatteryInfoRequestBO> treatment = new ExistingAsccServiceJobTreatment<>(asccOnline
                , DoRedocHighVoltageBatteryInfoRequestBO.class
                , ServiceJobExtractionMode.DeleteWhenFound);
        return treatment.deleteExistingServiceJobs(aggNo, diogenesName);
    }

    @Override
    public List<String> getAllServiceJobIds(String aggNo, String diogenesName) {
        // KeepWhenFound lists the matching job IDs and leaves the jobs in place.
        final ExistingAsccServiceJobTreatment<DoRedocHighVoltageBatteryInfoRequestBO> treatment = new ExistingAsccServiceJobTreatment<>(asccOnline
                , DoRedocHighVoltageBatteryInfoRequestBO.class
                , ServiceJobExtractionMode.KeepWhenFound);
        return treatment.getAllExistingServiceJobIDs(aggNo, diogenesName);
    }

    /**
     * This method is not part of the interface; it selects jobs by aggNo alone and passes no
     * diogenesName.
     */
    public boolean deleteExistingServiceJobs(String aggNo) {
        final ExistingAsccServiceJobTreatment<DoRedocHighVoltageBatteryInfoRequestBO> treatment = new ExistingAsccServiceJobTreatment<>(asccOnline
                , DoRedocHighVoltageBatteryInfoRequestBO.class
                , ServiceJobExtractionMode.DeleteWhenFound);
        return treatment.deleteExistingServiceJobs(aggNo);
    }

    public List<String> getAllServiceJobIds(String aggNo) {
        final ExistingAsccServiceJobTreatment<DoRedocHighVoltageBatteryInfoRequestBO> treatment = new ExistingAsccServiceJobTreatment<>(asccOnline
                , DoRedocHighVoltageBatteryInfoRequestBO.class
                , ServiceJobExtractionMode.KeepWhenFound);
        return treatment.getAllExistingServiceJobIDs(aggNo);
    }

    @Override
    public void startAllServiceJobsAsync() {
        // Returns at once; the start runs later on the background thread, and its outcome is not
        // reported back.
        this.jobRunner.startAllServiceJobsAsync();
    }

    @Override
    public int startAllServiceJobsSync() throws IbBackendException {
        // Blocks until the queued start finishes; returns 0 when the start failed with an
        // AsccException.
        return this.jobRunner.startAllServiceJobsSync();
    }

    @Override
    public void startServiceJobsAsync(List<String> jobIds) {
        this.jobRunner.startServiceJobsAsync(jobIds);
    }

    @Override
    public BackendResponseData.ServiceJobResponses startServiceJobsSync(List<String> jobIds) throws IbBackendException {
        // Unlike the start-all path, this path also fetches each job's service response.
        return this.jobRunner.startServiceJobsSync(jobIds);
    }
}
