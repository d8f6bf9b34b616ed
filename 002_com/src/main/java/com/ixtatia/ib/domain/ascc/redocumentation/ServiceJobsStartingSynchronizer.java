/*
 * Starts ASCC service jobs on one shared background thread and reports what happened. Each public
 * call wraps its job selection in a Task, a Runnable carrying a SettableFuture. Tasks are queued
 * on a static single-thread executor, so calls from all instances run one at a time in submission
 * order. Async calls only enqueue. Sync calls enqueue and then block on the task's future, which
 * run() completes with a Response or an exception. Only startServiceJobsSync also asks ASCC for
 * each job's service response.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.builder.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.service.AsccAccess;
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
 * Synchronizer which starts the ServiceJobs in ASCC.<br>
 * Call the 'startAllServiceJobs' or 'startServiceJobs' method to start the ServiceJobs asynchronously or synchronously.<br><br>
 *
 * The class uses a single Thread underneath.
 */
public class ServiceJobsStartingSynchronizer {

    /**
     * Static executor shared by all instances. Its one thread and unbounded queue mean tasks never
     * run in parallel and submissions are never rejected for lack of room.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(ServiceJobsStartingSynchronizer.class);

    /** This is our single executor thread. */
    private static final ThreadPoolExecutor backgroundExecutor =
            new ThreadPoolExecutor(1, 1,
                    1L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactoryBuilder().setNameFormat("IB ASCC ServiceJob Thread %d").build());

    /** After 1 second of idling, the core thread will terminate. */
    static {
        // Lets the only thread end after 1 second idle. The executor starts a new one on the next
        // submission.
        backgroundExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Shared fallback with zero jobs started and an immutable empty list, returned when a sync
     * call ends without a usable result.
     */
    private static final Response EMPTY_RESPONSE = new Response(0, Collections.<SingleJobResponse>emptyList());

    /**
     * Starts all pending ServiceJobs synchronously.<br>
     * Blocks until all ServiceJobs have been started.<br>
     * @return number of ServiceJobs which ASCC started. 0 if there were no pending ServiceJobs, the call was interrupted or it failed with a non-ASCC error.
     * @throws AsccLayerException if there was an exception from ASCC
     */
    public int startAllServiceJobsSync() throws AsccLayerException {
        // No job IDs, so the task selects every pending and failed-retries job. Service responses
        // are not fetched, because only the started count is returned.
        final Task task = Task.newTaskStartAllServiceJobs(false);
        return requestQueuedSync(task).getNumberOfJobsStarted();
    }

    /**
     * Starts all pending ServiceJobs asynchronously.<br>
     */
    public void startAllServiceJobsAsync() {
        final Task task = Task.newTaskStartAllServiceJobs(false);
        requestQueuedAsync(task);
    }

    /**
     * Starts the given ServiceJobs synchronously.<br>
     * Blocks until all ServiceJobs have been started.<br><br>
     * @param jobIDs IDs of the to start ServiceJobs
     * @return Response object. Any field will be empty if an error occurred.
     * @throws AsccLayerException if there was an exception from ASCC
     */
    public Response startServiceJobsSync(final List<String> jobIDs) throws AsccLayerException {
        // Passes true so each SingleJobResponse also carries the job's service response where ASCC
        // has one.
        final Task task = Task.newTaskStartSpecificServiceJobs(jobIDs, true);
        return requestQueuedSync(task);
    }

    /**
     * Starts the given ServiceJobs asynchronously.<br><br>
     * @param jobIDs IDs of the to start ServiceJobs
     */
    public void startServiceJobsAsync(final List<String> jobIDs) {
        final Task task = Task.newTaskStartSpecificServiceJobs(jobIDs, false);
        requestQueuedAsync(task);
    }

    private void requestQueuedAsync(final Task task) {
        backgroundExecutor.execute(task);
    }

    /**
     * The future is taken before the task is queued, so the caller holds it even if the thread
     * finishes first. get() blocks until run() sets a value or an exception.
     */
    private Response requestQueuedSync(final Task task) throws AsccLayerException {
        final SettableFuture<Response> finishedFuture = task.getFinishedFuture();
        requestQueuedAsync(task);

        try {
            return finishedFuture.get();
        } catch (final InterruptedException e) {
            logger.info("requestQueuedSync interrupted.", e);
            return EMPTY_RESPONSE;
        } catch (final ExecutionException e) {
            // An AsccException cause becomes an AsccLayerException with E0007. An
            // AsccLayerException is rethrown as is. Any other cause is logged and turned into
            // EMPTY_RESPONSE.
            if (e.getCause() instanceof AsccException) {
                throw AsccLayerExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_INFO, AsccErrorCodeDefinition.E0007)
                        .withAdditionalInfo(e.getMessage()).build();
            } else if (e.getCause() instanceof AsccLayerException) {
                throw (AsccLayerException) e.getCause();
            } else {
                logger.error("requestQueuedSync failed with non-AsccException", e.getCause());
                return EMPTY_RESPONSE;
            }
        }
    }

    //Tasks offered to the executor thread
    private final static class Task implements Runnable {
        /**
         * Null means start all pending and failed-retries jobs. Otherwise it holds an immutable
         * copy of the caller's list, which Guava's copyOf rejects if it contains null elements.
         */
        private final List<String> jobIDs;
        private final SettableFuture<Response> finishedFuture = SettableFuture.create();
        private final boolean fillServiceResponses;

        private Task(final List<String> jobIDs, final boolean fillServiceResponses) {
            this.jobIDs = jobIDs;
            this.fillServiceResponses = fillServiceResponses;
        }

        static Task newTaskStartAllServiceJobs(final boolean fillServiceResponses) {
            return new Task(null, fillServiceResponses);
        }

        static Task newTaskStartSpecificServiceJobs(final List<String> jobIDs, final boolean fillServiceResponses) {
            return new Task(ImmutableList.copyOf(jobIDs), fillServiceResponses);
        }

        SettableFuture<Response> getFinishedFuture() {
            return finishedFuture;
        }

        @Override
        public void run() {
            // Every path that ends in a caught exception still completes the future, so a sync
            // caller waiting in requestQueuedSync is released. The outcome of async tasks is
            // stored in the future but never read.
            try {
                final IAsccOnline asccOnline = ServiceRegistry.INSTANCE.getService(AsccAccess.class).getAsccOnline();
                final IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();
                final List<String> actualJobIDs = computeActualJobIDs(serviceJobManager, jobIDs);
                // The count is what ASCC reports and may be smaller than the number of IDs passed.
                final int numberOfJobsStarted = serviceJobManager.startServiceJobs(actualJobIDs.toArray(new String[actualJobIDs.size()]));
                finishedFuture.set(createResponse(asccOnline, numberOfJobsStarted, actualJobIDs));
            } catch (AsccLayerException | AsccException e) {
                finishedFuture.setException(e);
            } catch (final RuntimeException e) {
                finishedFuture.setException(e);
            }
        }

        /**
         * Specific IDs pass through untouched. With none given, pending IDs come first, then
         * failed-retries IDs, and a null array counts as empty: pending {A,B} and failed null give
         * [A,B].
         */
        private List<String> computeActualJobIDs(final IServiceJobManager serviceJobManager, final List<String> passedJobIDs) {
            if (passedJobIDs != null) {
                return passedJobIDs;
            }
            String[] jobsPending = serviceJobManager.getServiceJobIdsByState(EJobState.PENDING);
            String[] jobsFailedRetries = serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_RETRIES);

            final ArrayList<String> result = Lists.newArrayList();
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

        /**
         * Builds one entry per ID whose JobInfo is not null. Each lookup has its own catch, so one
         * failing job is logged and skipped without losing the rest or the started count.
         */
        private Response createResponse(final IAsccOnline asccOnline, final int numberOfJobsStarted, final List<String> actualJobIDs) {
            final List<SingleJobResponse> jobInfos = Lists.newArrayList();
            final IServiceJobManager serviceJobManager = asccOnline.getServiceJobManager();
            for (final String jobID : actualJobIDs) {
                try {
                    final JobInfo jobInfo = serviceJobManager.getJobInfo(jobID);
                    if (jobInfo != null) {
                        final SingleJobResponse singleJobResponse = new SingleJobResponse(jobInfo, getOptionalServiceResponse(serviceJobManager, jobID));
                        jobInfos.add(singleJobResponse);
                    }
                } catch (final Exception e) {
                    logger.error("Exception from ASCC", e);
                }
            }
            return new Response(numberOfJobsStarted, jobInfos);
        }

        /**
         * Returns empty when responses were not requested, when ASCC returns null, or when the
         * lookup throws AsccException; the exception is only logged at debug level.
         */
        private Optional<ServiceResponse<IServiceFunction>> getOptionalServiceResponse(final IServiceJobManager serviceJobManager, final String jobID) {
            if (fillServiceResponses) {
                ServiceResponse<IServiceFunction> response = null;
                try {
                    response = serviceJobManager.getServiceResponseOfJob(jobID);
                } catch (final AsccException e) {
                    logger.debug("No response available for " + jobID, e);
                }
                return Optional.ofNullable(response);
            } else {
                return Optional.empty();
            }
        }
    }

    /**
     * Response data from the ASCC Server when sent ServiceJobs to start.
     */
    public static final class Response {
        private final int numberOfJobsStarted;
        private final List<SingleJobResponse> jobResponses;

        /**
         * The list is stored by reference. The getter below only wraps it in an unmodifiable view.
         */
        Response(final int numberOfJobsStarted, final List<SingleJobResponse> jobResponses) {
            this.numberOfJobsStarted = numberOfJobsStarted;
            this.jobResponses = jobResponses;
        }

        public int getNumberOfJobsStarted() {
            return numberOfJobsStarted;
        }

        public List<SingleJobResponse> getJobResponses() {
            return Collections.unmodifiableList(jobResponses);
        }
    }

    /**
     * Represents a single response within a {@link com.ixtatia.ib.domain.ascc.redocumentation.ServiceJobsStartingSynchronizer.Response}
     */
    public static final class SingleJobResponse {
        private final JobInfo jobInfo;
        private final Optional<ServiceResponse<IServiceFunction>> serviceResponse;

        public SingleJobResponse(final JobInfo jobInfo, final Optional<ServiceResponse<IServiceFunction>> serviceResponse) {
            this.jobInfo = jobInfo;
            this.serviceResponse = serviceResponse;
        }

        public JobInfo getJobInfo() {
            return jobInfo;
        }

        public Optional<ServiceResponse<IServiceFunction>> getServiceResponse() {
            return serviceResponse;
        }
    }
}
