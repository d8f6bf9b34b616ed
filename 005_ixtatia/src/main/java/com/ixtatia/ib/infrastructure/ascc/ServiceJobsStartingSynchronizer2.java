/*
 * Starts ASCC service jobs by queuing one Task per request on a single shared background thread,
 * so starts from every instance run one after another in submission order. A Task resolves its job
 * IDs (the given IDs, or else all PENDING then FAILED_RETRIES jobs), calls startServiceJobs, then
 * collects job info and, optionally, service responses into a Response. Sync methods block on the
 * Task's future and translate its failure; async methods only enqueue it and discard the outcome.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.builder.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.wrapper.JobInfoWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ServiceWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Starts ASCC service jobs one request at a time on a single background thread, either waiting for the result or not.
 */
public class ServiceJobsStartingSynchronizer2 {
    private static final IBProtocol logger = IBProtocol.getLogger(ServiceJobsStartingSynchronizer2.class);
    /**
     * Static, single-threaded and backed by an unbounded queue: tasks from all instances, even
     * ones with different IAsccOnline objects, execute one at a time, and a sync caller also waits
     * behind every async task queued before it.
     */
    private static final ThreadPoolExecutor backgroundExecutor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new ThreadFactoryBuilder()
                            .setNameFormat("IB ASCC ServiceJob Thread %d")
                            .build());
    /**
     * Returned when waiting is interrupted or the task fails with a non-ASCC exception, so such
     * callers see zero started jobs and no job responses instead of an exception.
     */
    private static final Response EMPTY_RESPONSE = new Response(0, Collections.emptyList());

    static {
        // Lets the single thread end after one idle second, so no thread stays alive once the
        // queue is empty; the next execute creates a fresh one.
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }

    private final IAsccOnline asccOnline;

    public ServiceJobsStartingSynchronizer2(IAsccOnline asccOnline) {
        this.asccOnline = asccOnline;
    }

    /**
     * Starts all PENDING or FAILED_RETRIES jobs and waits until all service jobs have been started.
     *
     * @return the total amount of priorized (i.e. started) jobs.
     */
    public int startAllServiceJobsSync() throws AsccLayerException {
        // Passes false so no service responses are fetched, since only the started-job count is
        // returned.
        Task task = Task.newTaskStartAllServiceJobs(asccOnline, false);
        return requestQueuedSync(task).getNumberOfJobsStarted();
    }

    public void startAllServiceJobsAsync() {
        Task task = Task.newTaskStartAllServiceJobs(asccOnline, false);
        requestQueuedAsync(task);
    }

    public Response startServiceJobsSync(List<String> jobIDs) throws AsccLayerException {
        // Only this sync variant fetches each job's service response; the async variant below
        // passes false, and its result is never read.
        Task task = Task.newTaskStartSpecificServiceJobs(asccOnline, jobIDs, true);
        return requestQueuedSync(task);
    }

    public void startServiceJobsAsync(List<String> jobIDs) {
        Task task = Task.newTaskStartSpecificServiceJobs(asccOnline, jobIDs, false);
        requestQueuedAsync(task);
    }

    private void requestQueuedAsync(Task task) {
        backgroundExecutor.execute(task);
    }

    private Response requestQueuedSync(Task task) throws AsccLayerException {
        // The future belongs to the task, so it can be fetched before submission; the background
        // thread completes it from run.
        SettableFuture<Response> finishedFuture = task.getFinishedFuture();
        requestQueuedAsync(task);
        try {
            return finishedFuture.get();
        } catch (InterruptedException e) {
            logger.info("requestQueuedSync interrupted.", e);
            return EMPTY_RESPONSE;
        } catch (ExecutionException e) {
            // An ASCC client failure is rethrown as an AsccLayerException for use case
            // DO_REDOC_VEHICLE_INFO with code E0007, carrying the ExecutionException message as
            // additional info.
            if (e.getCause() instanceof AsccException) {
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_INFO, AsccErrorCodeDefinition.E0007)
                        .withAdditionalInfo(e.getMessage())
                        .build();
            }
            if (e.getCause() instanceof AsccLayerException) {
                throw (AsccLayerException) e.getCause();
            }
            // Any other cause, such as a RuntimeException from the task, is logged and swallowed,
            // and the empty response is returned.
            logger.error("requestQueuedSync failed with non-AsccException", e.getCause());
            return EMPTY_RESPONSE;
        }
    }

    private static final class Task implements Runnable {
        private final List<String> jobIDs;
        private final SettableFuture<Response> finishedFuture = SettableFuture.create();
        private final boolean fillServiceResponses;
        private final IAsccOnline asccOnline;

        private Task(IAsccOnline asccOnline, List<String> jobIDs, boolean fillServiceResponses) {
            this.asccOnline = asccOnline;
            this.jobIDs = jobIDs;
            this.fillServiceResponses = fillServiceResponses;
        }

        static Task newTaskStartAllServiceJobs(IAsccOnline asccOnline, boolean fillServiceResponses) {
            // A null ID list marks the start-all case, which computeActualJobIDs resolves only
            // when the task runs.
            return new Task(asccOnline, null, fillServiceResponses);
        }

        static Task newTaskStartSpecificServiceJobs(IAsccOnline asccOnline, List<String> jobIDs, boolean fillServiceResponses) {
            // Copies the IDs on the calling thread, so later changes to the caller's list don't
            // reach the queued task; Guava's copyOf rejects a null list or null elements with a
            // NullPointerException here rather than on the background thread.
            return new Task(asccOnline, ImmutableList.copyOf(jobIDs), fillServiceResponses);
        }

        SettableFuture<Response> getFinishedFuture() {
            return finishedFuture;
        }

        @Override
        public void run() {
            // AsccException or RuntimeException from the lookup, the start call or building the
            // response completes the future exceptionally so requestQueuedSync can translate it.
            try {
                IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();
                List<String> actualJobIDs = computeActualJobIDs(serviceJobManager, jobIDs);
                int numberOfJobsStarted = serviceJobManager.startServiceJobs(
                        actualJobIDs.toArray(new String[actualJobIDs.size()])
                );
                finishedFuture.set(createResponse(asccOnline, numberOfJobsStarted, actualJobIDs));
            } catch (AsccException | RuntimeException e) {
                finishedFuture.setException(e);
            }
        }

        private List<String> computeActualJobIDs(IServiceJobManager serviceJobManager, List<String> passedJobIDs) {
            if (passedJobIDs != null) {
                return passedJobIDs;
            }
            // Queried when the task runs, not when it is submitted, so the list reflects job
            // states at the moment this task reaches the front of the queue. Example: PENDING [a,
            // b] and FAILED_RETRIES null give [a, b]; an ID in both arrays would appear twice.
            String[] jobsPending = serviceJobManager.getServiceJobIdsByState(EJobState.PENDING);
            String[] jobsFailedRetries = serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_RETRIES);
            ArrayList<String> result = Lists.newArrayList();
            if (jobsPending == null) {
                jobsPending = new String[0];
            }
            result.addAll(Arrays.asList(jobsPending));
            if (jobsFailedRetries == null) {
                jobsFailedRetries = new String[0];
            }
            result.addAll(Arrays.asList(jobsFailedRetries));
            return result;
        }

        private Response createResponse(IAsccOnline asccOnline, int numberOfJobsStarted, List<String> actualJobIDs) {
            List<SingleJobResponse> jobInfos = Lists.newArrayList();
            IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();

            // Each job is looked up after the start call; a null JobInfo or any exception drops
            // that job, so the list can be shorter than actualJobIDs while numberOfJobsStarted
            // still reports what startServiceJobs returned.
            for (String jobID : actualJobIDs) {
                try {
                    JobInfo jobInfo = serviceJobManager.getJobInfo(jobID);
                    if (jobInfo != null) {
                        SingleJobResponse singleJobResponse = new SingleJobResponse(
                                jobInfo,
                                getOptionalServiceResponse(serviceJobManager, jobID));
                        jobInfos.add(singleJobResponse);
                    }

                } catch (Exception e) {
                    logger.error("Exception from ASCC", e);
                }
            }

            return new Response(numberOfJobsStarted, jobInfos);
        }

        private Optional<ServiceResponse<IServiceFunction>> getOptionalServiceResponse(IServiceJobManager serviceJobManager, String jobID) {
            if (fillServiceResponses) {
                ServiceResponse<IServiceFunction> response = null;
                try {
                    response = serviceJobManager.getServiceResponseOfJob(jobID);
                } catch (AsccException e) {
                    logger.debug("No response available for " + jobID, e);
                }
                return Optional.ofNullable(response);
            }
            return Optional.empty();
        }

    }

    public static final class Response implements BackendResponseData.IServiceJobResponses {
        private final int numberOfJobsStarted;
        private final List<SingleJobResponse> jobResponses;

        private Response(int numberOfJobsStarted, List<SingleJobResponse> jobResponses) {
            this.numberOfJobsStarted = numberOfJobsStarted;
            this.jobResponses = jobResponses;
        }

        @Override
        public int getNumberOfJobsStarted() {
            return numberOfJobsStarted;
        }

        @Override
        public List<BackendResponseData.IServiceJobResponse> getJobResponses() {
            // Returns a read-only view over the task's list; Collections.unmodifiableList accepts
            // the SingleJobResponse list and presents it as the interface type.
            return Collections.unmodifiableList(jobResponses);
        }
    }

    public static final class SingleJobResponse implements BackendResponseData.IServiceJobResponse {
        private final JobInfo jobInfo;
        private final Optional<ServiceResponse<IServiceFunction>> optServiceResponse;

        private SingleJobResponse(JobInfo jobInfo, Optional<ServiceResponse<IServiceFunction>> serviceResponse) {
            this.jobInfo = jobInfo;
            this.optServiceResponse = serviceResponse;
        }

        @Override
        public BackendResponseData.IJobInfo getJobInfo() {
            // Wraps the stored JobInfo anew on each call.
            return new JobInfoWrapper(jobInfo);
        }

        @Override
        public Optional<BackendCommons.IService> getOptResponse() {
            // Wraps the Service from the stored response anew on each call; empty when responses
            // were not requested or none was available.
            if (optServiceResponse.isPresent()) {
                ServiceResponse<IServiceFunction> serviceResponse = optServiceResponse.get();
                Service service = serviceResponse.getService();
                return Optional.of(new ServiceWrapper(service));
            } else {
                return Optional.empty();
            }
        }

    }
}
