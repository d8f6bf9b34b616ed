/*
 * Starts ASCC service jobs one at a time on a single static background thread, with both blocking
 * and fire-and-forget entry points. Each request becomes a Task queued on that executor. Blocking
 * callers wait on the task's SettableFuture, and the cause of a failure is turned into null, an
 * empty response or a rethrown exception. A task works out its job IDs (when none are given, it
 * takes all pending jobs and all failed jobs with retries left), starts them, then builds a
 * Response of JobInfo-backed entries, optionally with each job's service response.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendResponseData;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper.ServiceWrapper;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class ServiceJobsStartingSynchronizer {

    private static final Logger logger = LogManager.getLogger(ServiceJobsStartingSynchronizer.class);

    /**
     * Core and maximum size are both 1 and the FIFO queue is unbounded, so tasks from every
     * instance run in submission order, never at the same time, and are never rejected for lack of
     * space.
     */
    private static final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS
            , new LinkedBlockingQueue<>()
            , new ThreadFactoryBuilder().setNameFormat("IB ASCC ServiceJob Thread %d").build());

    static {
        // Lets the only thread end after one idle second, so no thread stays alive between bursts;
        // the next submit creates a new one.
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }

    private final IAsccOnline asccOnline;

    public ServiceJobsStartingSynchronizer(IAsccOnline asccOnline) {
        this.asccOnline = asccOnline;
    }

    public int startAllServiceJobsSync() throws IbBackendException {
        final Task task = Task.newTaskStartAllServiceJobs(this.asccOnline, false);
        final Response response = requestQueuedSync(task);
        // A null response means the task failed with an AsccException; it is reported as zero jobs
        // started.
        return response == null ? 0 : response.getNumberOfJobsStarted();
    }

    public void startAllServiceJobsAsync() {
        final Task task = Task.newTaskStartAllServiceJobs(this.asccOnline, false);
        requestQueuedAsync(task);
    }

    public Response startServiceJobsSync(List<String> jobIDs) throws IbBackendException {
        // Passing true requests service responses; only this path fills them, because the async
        // and start-all tasks pass false.
        final Task task = Task.newTaskStartSpecificServiceJobs(this.asccOnline, jobIDs, true);
        return requestQueuedSync(task);
    }

    public void startServiceJobsAsync(List<String> jobIDs) {
        final Task task = Task.newTaskStartSpecificServiceJobs(this.asccOnline, jobIDs, false);
        requestQueuedAsync(task);
    }

    private void requestQueuedAsync(Task task) {
        backgroundExecutor.execute(task);
    }

    private Response requestQueuedSync(Task task) throws IbBackendException {
        final SettableFuture<Response> finishedFuture = task.getFinishedFuture();
        requestQueuedAsync(task);

        try {
            // get() has no timeout, so the caller also waits for every task queued ahead of this
            // one.
            return finishedFuture.get();
        } catch (InterruptedException e) {
            logger.info("requestQueuedSync interrupted.", e);
            // An interrupted wait returns an empty response, but the queued task still runs in the
            // background.
            return EMPTY_RESPONSE;
        } catch (ExecutionException e) {
            // An AsccException cause becomes null, which callers must treat as failure; an
            // IbBackendException cause is rethrown unwrapped; any other cause gives
            // EMPTY_RESPONSE.
            if (e.getCause() instanceof AsccException) {
                logger.warn(e.getMessage(), e);
                return null;
            } else if (e.getCause() instanceof IbBackendException) {
                logger.warn(e.getMessage(), e);
                throw (IbBackendException) e.getCause();
            }
            logger.error("requestQueuedSync failed with non-AsccException", e.getCause());
            return EMPTY_RESPONSE;
        }
    }

    /**
     * Shared fallback result: zero jobs started and an empty job list.
     */
    private static final Response EMPTY_RESPONSE = new Response(0, Collections.emptyList());

    /**
     * One queued start request. Its future completes with the Response or with the AsccException
     * or runtime exception from run.
     */
    private static final class Task implements Runnable {

        private final IAsccOnline asccOnline;
        private final List<String> jobIDs;
        /**
         * run() completes this once, either with a Response or with the exception it caught.
         */
        private final SettableFuture<Response> finishedFuture = SettableFuture.create();
        private final boolean fillServiceResponses;

        private Task(IAsccOnline asccOnline
                , List<String> jobIDs
                , boolean fillServiceResponses) {
            this.asccOnline = asccOnline;
            this.jobIDs = jobIDs;
            this.fillServiceResponses = fillServiceResponses;
        }

        static Task newTaskStartAllServiceJobs(IAsccOnline asccOnline, boolean fillServiceResponses) {
            // A null ID list tells run() to work out the eligible jobs when the task executes.
            return new Task(asccOnline, null, fillServiceResponses);
        }

        static Task newTaskStartSpecificServiceJobs(IAsccOnline asccOnline
                , List<String> jobIDs
                , boolean fillServiceResponses) {
            // ImmutableList.copyOf takes a snapshot, so later changes by the caller do not reach
            // the queued task. It throws NullPointerException for a null list or a null element,
            // in the caller's thread, before anything is queued.
            return new Task(asccOnline, ImmutableList.copyOf(jobIDs), fillServiceResponses);
        }

        SettableFuture<Response> getFinishedFuture() {
            return this.finishedFuture;
        }

        @Override
        public void run() {
            try {
                final IServiceJobManager serviceJobManager = this.asccOnline.getServiceJobManager();
                // IDs are worked out at run time, not when the task is queued, so a start-all task
                // also picks up jobs that became pending while it waited.
                final List<String> actualJobIDs = computeActualJobIDs(serviceJobManager, this.jobIDs);
                final int numberOfJobsStarted = serviceJobManager.startServiceJobs(actualJobIDs.toArray(new String[actualJobIDs.size()]));
                this.finishedFuture.set(createResponse(this.asccOnline, numberOfJobsStarted, actualJobIDs));
            } catch (AsccException | RuntimeException e) {
                // Catching both kinds completes the future on these failures, so a blocked sync
                // caller is released instead of waiting forever.
                this.finishedFuture.setException(e);
            }
        }

        // Without explicit job IDs, all pending jobs and jobs that failed with retries left are started
        private List<String> computeActualJobIDs(IServiceJobManager serviceJobManager, List<String> passedJobIDs) {
            // Explicit IDs bypass the state lookup, even when the list is empty.
            if (passedJobIDs != null) return passedJobIDs;

            final String[] jobsPending = serviceJobManager.getServiceJobIdsByState(EJobState.PENDING);
            final String[] jobsFailedRetries = serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_RETRIES);
            ArrayList<String> result = Lists.newArrayList();
            // Null arrays count as empty. For example, PENDING {a, b} and FAILED_RETRIES {c} give
            // [a, b, c], with pending jobs first; an ID in both states would appear twice.
            result.addAll(Arrays.asList(jobsPending == null ? new String[0] : jobsPending));
            result.addAll(Arrays.asList(jobsFailedRetries == null ? new String[0] : jobsFailedRetries));
            return result;
        }

        private Response createResponse(IAsccOnline asccOnline, int numberOfJobsStarted, List<String> actualJobIDs) {
            final List<SingleJobResponse> jobInfos = Lists.newArrayList();
            final IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();
            for (String jobID : actualJobIDs) {
                try {
                    // JobInfo is read after the start, so each entry shows the job's state at that
                    // moment.
                    final JobInfo jobInfo = serviceJobManager.getJobInfo(jobID);
                    // Jobs with no JobInfo, or whose lookup throws, are left out, so the list can
                    // be shorter than actualJobIDs; the started count is not affected.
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

        private Optional<ServiceResponse<IServiceFunction>> getOptionalServiceResponse(IServiceJobManager serviceJobManager, String jobID) {
            if (this.fillServiceResponses) {
                ServiceResponse<IServiceFunction> response = null;
                try {
                    // An AsccException here gives an empty Optional for that job instead of
                    // failing the whole task.
                    response = serviceJobManager.getServiceResponseOfJob(jobID);
                } catch (AsccException e) {
                    logger.debug("No response available for " + jobID, e);
                }
                return Optional.ofNullable(response);
            } else {
                return Optional.empty();
            }
        }
    }

    private static final class Response implements BackendResponseData.ServiceJobResponses {
        private final int numberOfJobsStarted;
        private final List<SingleJobResponse> jobResponses;

        private Response(int numberOfJobsStarted
                , List<SingleJobResponse> jobResponses) {
            this.numberOfJobsStarted = numberOfJobsStarted;
            this.jobResponses = jobResponses;
        }

        @Override
        public int getNumberOfJobsStarted() {
            return this.numberOfJobsStarted;
        }

        @Override
        public List<BackendResponseData.ServiceJobResponse> getJobResponses() {
            // Returns a read-only view, not a copy; unmodifiableList also widens the
            // SingleJobResponse element type to the interface type.
            return Collections.unmodifiableList(this.jobResponses);
        }
    }

    private static final class SingleJobResponse implements BackendResponseData.ServiceJobResponse {

        private final JobInfo jobInfo;
        private final Optional<ServiceResponse<IServiceFunction>> optServiceResponse;

        private SingleJobResponse(JobInfo jobInfo, Optional<ServiceResponse<IServiceFunction>> optServiceResponse) {
            this.jobInfo = jobInfo;
            this.optServiceResponse = optServiceResponse;
        }

        @Override
        public String getJobId() {
            return this.jobInfo.getJobID();
        }

        @Override
        public Optional<ServiceWrapper> getOptResponse() {
            if (this.optServiceResponse.isPresent()) {
                final ServiceResponse<IServiceFunction> serviceResponse = this.optServiceResponse.get();
                // Expects ASCC to return a BackendCommons.Service; any other type throws
                // ClassCastException here, when the caller reads the response, not while the task
                // ran.
                final BackendCommons.Service service = (BackendCommons.Service) serviceResponse.getService();
                // A new ServiceWrapper is built on every call.
                return Optional.of(new ServiceWrapper(service));
            } else {
                return Optional.empty();
            }
        }
    }
}
