/*
 * Runs ASCC service-job starts one at a time on a single background thread that all instances
 * share, because the executor is static. Each request becomes a Task that carries its own
 * SettableFuture. Async callers only enqueue the task. Sync callers enqueue it and then block on
 * the future, which turns failures into a BackendException or an empty response. When run, a Task
 * uses the given job IDs, or collects PENDING and FAILED_RETRIES jobs if none were given. It
 * starts those jobs and builds a Response from each job's JobInfo, adding the service response
 * only when asked to.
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
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ServiceWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ServiceJobsStartingSynchronizer {

    private static final IBProtocol logger = IBProtocol.getLogger(ServiceJobsStartingSynchronizer.class);

    /**
     * Core and maximum size are both 1 and the LinkedBlockingQueue has no bound, so tasks are
     * never rejected for lack of room and run strictly in submission order.
     */
    private static final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            new ThreadFactoryBuilder().setNameFormat("IB ASCC ServiceJob Thread %d").build());

    /**
     * Shared result meaning zero jobs started and no per-job entries; returned when a sync wait is
     * interrupted or fails with an unexpected cause.
     */
    private static final Response EMPTY_RESPONSE = new Response(0, Collections.emptyList());

    static {
        // Lets the single worker thread end after one idle second; the next execute creates a new
        // one.
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }
    private final IAsccOnline asccOnline;


    public ServiceJobsStartingSynchronizer(IAsccOnline asccOnline) {
        this.asccOnline = asccOnline;
    }


    /**
     * start all service jobs in a dedicated background thread for ASCC first and wait for the result, return the number of started jobs
     *
     * @return the number of started jobs
     *
     * @throws BackendException
     */
    public int startAllServiceJobsSync() throws BackendException {
        // Service responses are not fetched, since only the started count is returned.
        Task task = Task.newTaskStartAllServiceJobs(asccOnline, false);
        return requestQueuedSync(task).getNumberOfJobsStarted();
    }


    /**
     * start all service jobs in a dedicated background thread for ASCC first, return immediately
     */
    public void startAllServiceJobsAsync() {
        Task task = Task.newTaskStartAllServiceJobs(asccOnline, false);
        requestQueuedAsync(task);
    }


    /**
     * start a specific set of service jobs in a dedicated background thread for ASCC first and wait for the result
     *
     * @param jobIDs
     *            the jobs to start. must not be <code>null</code>.
     *
     * @return the response for every job
     *
     * @throws BackendException
     */
    public Response startServiceJobsSync(List<String> jobIDs) throws BackendException {
        // Only this path fetches service responses, so its per-job entries can carry one.
        Task task = Task.newTaskStartSpecificServiceJobs(asccOnline, jobIDs, true);
        return requestQueuedSync(task);
    }


    /**
     * start a specific set of service jobs in a dedicated background thread for ASCC first, return immediately
     *
     * @param jobIDs
     *            the jobs to start. must not be <code>null</code>.
     */
    public void startServiceJobsAsync(List<String> jobIDs) {
        // No one reads this task's future, so its result and any failure stay inside the task.
        Task task = Task.newTaskStartSpecificServiceJobs(asccOnline, jobIDs, false);
        requestQueuedAsync(task);
    }


    private void requestQueuedAsync(Task task) {
        backgroundExecutor.execute(task);
    }


    /**
     * Enqueues the task and then waits with no timeout on its future, behind every task queued
     * earlier. An interrupted wait returns EMPTY_RESPONSE while the task stays queued or keeps
     * running.
     */
    private Response requestQueuedSync(Task task) throws BackendException {
        SettableFuture<Response> finishedFuture = task.getFinishedFuture();
        requestQueuedAsync(task);
        try {
            return finishedFuture.get();
        } catch (InterruptedException e) {
            logger.info("requestQueuedSync interrupted.", e);
            return EMPTY_RESPONSE;
        } catch (ExecutionException e) {
            // An ASCC failure becomes a new backend error E0007 for the REDOC extended-info
            // usecase. The ExecutionException message is attached as additional info.
            if (e.getCause() instanceof AsccException) {
                logger.warn(e.getMessage(), e);
                throw AsccLayerExceptionBuilder
                        .byDefinition(Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO, BackendErrorCodeDefinition.E0007)
                        .withAdditionalInfo(e.getMessage())
                        .build();
            } else if (e.getCause() instanceof BackendException) {
                logger.warn(e.getMessage(), e);
                throw (BackendException) e.getCause();
            }
            // Any other cause, such as a RuntimeException from the client, is logged, and the
            // caller sees zero started jobs rather than an exception.
            logger.error("requestQueuedSync failed with non-AsccException", e.getCause());
            return EMPTY_RESPONSE;
        }
    }


    /**
     * One queued start request whose outcome is written to finishedFuture. A null jobIDs list
     * means start every pending or retry-failed job found at run time.
     */
    private static final class Task implements Runnable {

        /**
         * Completed once per run, either by set with the response or by setException.
         */
        private final SettableFuture<Response> finishedFuture = SettableFuture.create();
        private final boolean fillServiceResponses;
        private final List<String> jobIDs;
        private final IAsccOnline asccOnline;


        private Task(IAsccOnline asccOnline, List<String> jobIDs, boolean fillServiceResponses) {
            this.asccOnline = asccOnline;
            this.jobIDs = jobIDs;
            this.fillServiceResponses = fillServiceResponses;
        }


        static Task newTaskStartAllServiceJobs(IAsccOnline asccOnline, boolean fillServiceResponses) {
            return new Task(asccOnline, null, fillServiceResponses);
        }


        static Task newTaskStartSpecificServiceJobs(IAsccOnline asccOnline, List<String> jobIDs, boolean fillServiceResponses) {
            // ImmutableList.copyOf snapshots the caller's list, so later changes to it have no
            // effect. A null list or null element throws NullPointerException here, on the calling
            // thread.
            return new Task(asccOnline, ImmutableList.copyOf(jobIDs), fillServiceResponses);
        }


        SettableFuture<Response> getFinishedFuture() {
            return finishedFuture;
        }


        @Override
        public void run() {
            try {

                // IDs are resolved on the background thread at run time, so "all" means the jobs
                // waiting when the task runs, not when it was queued.
                final IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();

                List<String> actualJobIDs = computeActualJobIDs(serviceJobManager, jobIDs);
                // The count is what the client reports, which need not equal the number of IDs
                // passed.
                final int numberOfJobsStarted = serviceJobManager.startServiceJobs(actualJobIDs.toArray(new String[actualJobIDs.size()]));
                finishedFuture.set(createResponse(asccOnline, numberOfJobsStarted, actualJobIDs));
            } catch (AsccException | RuntimeException e) {
                finishedFuture.setException(e);
            }
        }


        private List<String> computeActualJobIDs(IServiceJobManager serviceJobManager, List<String> passedJobIDs) {
            if (passedJobIDs != null) {
                return passedJobIDs;
            }
            // Pending IDs come first, then FAILED_RETRIES, and duplicates are not removed. A null
            // array counts as empty: pending {a,b} and failed null give [a,b].
            String[] jobsPending = serviceJobManager.getServiceJobIdsByState(EJobState.PENDING);
            String[] jobsFailedRetries = serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_RETRIES);

            List<String> result = Lists.newArrayList();
            if (jobsPending == null) {
                jobsPending = new String[] {};
            }
            result.addAll(Arrays.asList(jobsPending));
            if (jobsFailedRetries == null) {
                jobsFailedRetries = new String[] {};
            }
            result.addAll(Arrays.asList(jobsFailedRetries));
            return result;
        }


        private Response createResponse(IAsccOnline asccOnline, int numberOfJobsStarted, List<String> actualJobIDs) {
            // One entry per job whose JobInfo is non-null. Jobs whose lookup throws a
            // RuntimeException are logged and skipped, so the list can be shorter than
            // actualJobIDs.
            final List<SingleJobResponse> jobInfos = Lists.newArrayList();
            final IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();
            for (String jobID : actualJobIDs) {
                try {
                    JobInfo jobInfo = serviceJobManager.getJobInfo(jobID);
                    if (jobInfo != null) {
                        SingleJobResponse singleJobResponse = new SingleJobResponse(jobInfo, getOptionalServiceResponse(serviceJobManager, jobID));
                        jobInfos.add(singleJobResponse);
                    }
                } catch (RuntimeException e) {
                    logger.error("Exception from ASCC", e);
                }
            }
            return new Response(numberOfJobsStarted, jobInfos);
        }


        /**
         * Empty unless fillServiceResponses is set. If the client throws AsccException because no
         * response exists yet, the failure is logged at debug level and yields an empty Optional.
         */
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

    /**
     * Immutable pair of the started count and the per-job entries, returned to backend callers.
     */
    private static final class Response implements BackendResponseData.ServiceJobResponses {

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
        public List<BackendResponseData.ServiceJobResponse> getJobResponses() {
            // unmodifiableList widens the List of SingleJobResponse to the interface element type
            // without copying, and callers cannot modify it.
            return java.util.Collections.unmodifiableList(jobResponses);
        }
    }

    /**
     * Adapts one ASCC JobInfo, plus its optional service response, to the backend per-job view.
     */
    private static final class SingleJobResponse implements BackendResponseData.ServiceJobResponse {

        private final JobInfo jobInfo;
        private final Optional<ServiceResponse<IServiceFunction>> optServiceResponse;


        private SingleJobResponse(JobInfo jobInfo, Optional<ServiceResponse<IServiceFunction>> serviceResponse) {
            this.jobInfo = jobInfo;
            this.optServiceResponse = serviceResponse;
        }


        @Override
        public String getJobId() {
            return jobInfo.getJobID();
        }


        @Override
        public Optional<BackendCommons.Service> getOptResponse() {
            // Each call wraps the ASCC Service in a new ServiceWrapper.
            if (optServiceResponse.isPresent()) {
                ServiceResponse<IServiceFunction> serviceResponse = optServiceResponse.get();
                Service service = serviceResponse.getService();
                return Optional.of(new ServiceWrapper(service));
            }
            return Optional.empty();
        }
    }

}
