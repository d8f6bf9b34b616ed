package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.online;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.util.Selection;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Finds, retries and removes ASCC ServiceJobs whose request BO belongs to ServiceBOType. Every
 * public entry point first removes our DONE jobs and retries or drops FAILED_NO_RETRIES jobs, so
 * later lookups only see PENDING and FAILED_RETRIES jobs.
 */
public class ExistingAsccServiceJobTreatment<ServiceBOType extends IServiceFunction> {

    /**
     * The retry count lives in the job's Selection under this key, stored as a decimal String.
     */
    private static final String ALREADY_TRIED_RETRY_COUNT_KEY = "IBAlreadyTriedRetryCount";
    private static final int MAX_TRIES = 3;
    /**
     * With MAX_TRIES = 3 a job runs at most three times: the original run plus two recreations.
     */
    private static final int MAX_RETRIES = MAX_TRIES - 1;
    private static final Logger logger = LogManager.getLogger(ExistingAsccServiceJobTreatment.class);

    private final IAsccOnline asccOnline;
    private final IServiceJobManager serviceJobManager;
    private final Class<ServiceBOType> serviceBOType;
    private final ServiceJobExtractionMode serviceJobExtractionMode;

    public ExistingAsccServiceJobTreatment(IAsccOnline asccOnline, Class<ServiceBOType> serviceBOType,
                                           ServiceJobExtractionMode serviceJobExtractionMode) {
        this.asccOnline = asccOnline;
        this.serviceBOType = serviceBOType;
        this.serviceJobExtractionMode = serviceJobExtractionMode;
        // The job manager is fetched once here, so every call on this instance works against the
        // same manager.
        this.serviceJobManager = asccOnline.getServiceJobManager();
    }

    /**
     * This extracts the first best fit ServiceRequest found in ASCC for the given VIN and DiogenesName.
     *
     * @param vin
     * @param diogenesName
     * @return Optional of the Object ServiceRequest , empty otherwise.
     */
    public Optional<ServiceRequest<ServiceBOType>> extractExistingServiceJob(String vin, String diogenesName) {
        // Null arguments are logged and give an empty result instead of throwing, and no cleanup
        // runs in that case.
        if (vin == null) {
            logger.error("Given VIN is null!");
            return Optional.empty();
        }
        if (diogenesName == null) {
            logger.error("Given DiogenesName is null!");
            return Optional.empty();
        }
        //Delete DONE ServiceJobs:
        deleteDoneServiceJobs();
        /*Now all ServiceJobs that might be retried up to MAX_TRIES are either:
        A: PENDING
        B: FAILED_NO_RETRIES -> not retried MAX_TRIES times yet
        (C: FAILED_RETRIES can be ignored..)
         */

        //Do try recreate of FAILED_NO_RETRIES ServiceJobs that have not been retried MAX_RETRIES times.
        treatFailedNoRetriesServiceJobs();

        /*Now in this order:
        1: PENDING
        2. FAILED_RETRIES
         */
        return extractServiceJob(vin, diogenesName);
    }

    /**
     * This extracts the first best fit ServiceRequest found in ASCC for the given VIN.
     *
     * @param vin
     * @return Optional of the Object ServiceRequest , empty otherwise.
     */
    public Optional<ServiceRequest<ServiceBOType>> extractExistingServiceJob(String vin) {
        // A null VIN is logged and gives an empty result, and no cleanup runs in that case.
        if (vin == null) {
            logger.error("Given VIN is null!");
            return Optional.empty();
        }
        //Delete DONE ServiceJobs:
        deleteDoneServiceJobs();
        /*Now all ServiceJobs that might be retried up to MAX_TRIES are either:
        A: PENDING
        B: FAILED_NO_RETRIES -> not retried MAX_TRIES times yet
        (C: FAILED_RETRIES can be ignored..)
         */

        //Do try recreate of FAILED_NO_RETRIES ServiceJobs that have not been retried MAX_RETRIES times.
        treatFailedNoRetriesServiceJobs();

        /*Now in this order:
        1: PENDING
        2. FAILED_RETRIES
         */
        return extractServiceJob(vin);
    }

    /**
     * Only DONE jobs whose BO matches our type are removed, and DONE jobs of other request types
     * stay in ASCC. The log counts only the removed jobs.
     */
    private void deleteDoneServiceJobs() {
        //Delete DONE ServiceJobs:
        String[] doneJobIds = serviceJobManager.getServiceJobIdsByState(EJobState.DONE);
        if (doneJobIds != null && doneJobIds.length > 0) {
            int removedCount = 0;
            for (String doneJobId : doneJobIds) {
                if (isOurJob(doneJobId)) {
                    ++removedCount;
                    serviceJobManager.removeServiceJob(doneJobId);
                }
            }
            logger.info("Removed " +removedCount+ " ASCC ServiceJobs which had EJobState.DONE");
        } else {
            logger.info("There are no ASCC ServiceJobs in EJobState.DONE to remove.");
        }
    }

    /**
     * If the request cannot be read, the job counts as not ours and is left untouched.
     */
    private boolean isOurJob(String jobId) {
        try {
            ServiceRequest<IServiceFunction> serviceRequest = serviceJobManager.getServiceRequestOfJob(jobId);
            return isOurJob(serviceRequest);
        } catch (AsccException e) {
            logger.warn("Could not check if job "+ jobId +" is our job.", e);
            return false;
        }
    }

    /**
     * A null request or null BO is never ours.
     */
    private boolean isOurJob(ServiceRequest<IServiceFunction> serviceRequest) {
        if(serviceRequest == null || serviceRequest.getServiceRequestBO() == null) {
            return false;
        }
        String simpleName = serviceRequest.getServiceRequestBO().getClass().getSimpleName();
        // Jobs are compared by simple class name only, so a subclass of ServiceBOType is not ours
        // here. A class with the same simple name from another package is ours.
        return simpleName.equals(this.serviceBOType.getSimpleName());
    }

    /**
     * Every FAILED_NO_RETRIES job that is missing its JobInfo or has used up its retries is
     * removed in one batch. The rest are then recreated one by one, and only if they are ours.
     */
    private void treatFailedNoRetriesServiceJobs() {
        List<String> jobsToRemove = Lists.newArrayList();
        List<JobInfo> jobsToRecreate = Lists.newArrayList();

        String[] failedNoRetriesJobIds = serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_NO_RETRIES);
        // Jobs which may still be retried are recreated, all others are removed.
        if (failedNoRetriesJobIds != null) {
            for (String failedNoRetriesJobId : failedNoRetriesJobIds) {
                JobInfo jobInfo = serviceJobManager.getJobInfo(failedNoRetriesJobId);
                // A null JobInfo gives no retry count to check, so the job is removed rather than
                // retried.
                if (jobInfo == null || !shouldRetry(jobInfo)) {
                    jobsToRemove.add(failedNoRetriesJobId);
                } else {
                    // Job shall be Retried!
                    jobsToRecreate.add(jobInfo);
                }
            }

            //Not empty:
            if(!jobsToRemove.isEmpty()) {
                logger.info("Removing ASCC ServiceJobs " + jobsToRemove
                        + " becauase they were in jobState=FAILED_NO_RETRIES and have been tried "+MAX_TRIES+" times already");
                // The batch removal runs before any recreation, so the recreated jobs are not in
                // this list.
                serviceJobManager.removeServiceJobs(jobsToRemove.toArray(new String[]{}));
            }

            for (JobInfo jobToRecreate : jobsToRecreate) {
                recreateJobForRetryIfOurs(jobToRecreate);
            }
        }
    }

    /**
     * @Note must only be called on ServiceJob where jobstate = FAILED_NO_RETRIES!
     * @param jobInfo
     * @return true if the job has been retried less than MAX_RETRIES times.
     */
    private boolean shouldRetry(JobInfo jobInfo) {
        // Stored count 0 gives true (becomes 1), 1 gives true (becomes 2), and 2 gives false, so
        // the job is removed. Three tries in all.
        if(getAlreadyTriedRetryCount(jobInfo.getSelection()) < MAX_RETRIES){
            return true;
        }
        return false;
    }

    /**
     * This extracts the already tried retry count from a given Selection instance..
     */
    private int getAlreadyTriedRetryCount(Selection selection) {
        // A missing Selection, a missing key or an unparsable value all count as 0 retries, so
        // such a job gets the full two retries.
        int retryCount = 0;
        if (selection != null) {
            // The value must be a String, as putRetryCount writes it. Any other type throws
            // ClassCastException.
            String retryCountAsString = (String) selection.get(ALREADY_TRIED_RETRY_COUNT_KEY);
            if (retryCountAsString != null) {
                // Ints.tryParse returns null for non-numeric text and for values outside the int
                // range, instead of throwing.
                Integer nullableRetryCount = Ints.tryParse(retryCountAsString);
                if (nullableRetryCount != null) {
                    retryCount = nullableRetryCount;
                }
            }
        }
        return retryCount;
    }

    private Selection putRetryCount(Selection selectionIn, int newRetryCount) {
        // An existing Selection is changed in place and reused for the new job. A new one is made
        // only when none is present.
        Selection selection = selectionIn != null ? selectionIn : new Selection();
        selection.put(ALREADY_TRIED_RETRY_COUNT_KEY, Integer.toString(newRetryCount));
        return selection;
    }

    private void recreateJobForRetryIfOurs(JobInfo jobToRecreate) {
        try {
            // The count is read from the old job before it is removed, e.g. stored "1" is written
            // to the new job as "2".
            final int newRetryCount = getAlreadyTriedRetryCount(jobToRecreate.getSelection()) + 1;
            final ServiceRequest<IServiceFunction> serviceRequest = serviceJobManager.getServiceRequestOfJob(jobToRecreate.getJobID());
            //only recreate jobs which are our jobs..
            if(isOurJob(serviceRequest)){
                logger.info("Re-creating ASCC ServiceJob " + jobToRecreate + " becauase it was in jobState=FAILED_NO_RETRIES"
                        +" and has not reached the retry limit yet");
                // The old job is removed before the new one is created. If creation then fails,
                // the job is gone and the failure is only logged.
                serviceJobManager.removeServiceJob(jobToRecreate.getJobID());
                asccOnline.createServiceJob(
                        jobToRecreate.getRefID(), serviceRequest,
                        jobToRecreate.getDescription(), jobToRecreate.getFin_vin_ain(), jobToRecreate.getDiogenesname(),
                        putRetryCount(jobToRecreate.getSelection(), newRetryCount), null);
            } else {
                logger.debug("Not re-creating ASCC ServiceJob " + jobToRecreate + " becauase it was not our servicejob.");
            }
        } catch (AsccException | RuntimeException e) {
            logger.error("Failed recreating " + jobToRecreate, e);
        }
    }

    /**
     * ASCC's direct search is tried first. A null or empty id falls back to scanning all PENDING
     * and FAILED_RETRIES jobs.
     */
    private Optional<ServiceRequest<ServiceBOType>> extractServiceJob(String vin, String diogenesName) {
        // Faster variant:
        String requestId = serviceJobManager.searchByInAndDiogenes(vin, diogenesName);

        Optional<ServiceRequest<ServiceBOType>> optServiceJob;
        if (!Strings.isNullOrEmpty(requestId)) {
            logger.debug("Directly found request with job id: " + requestId);
            optServiceJob = extractServiceJob(vin, diogenesName, requestId);
        } else {
            // Try to iterate.
            logger.debug("No existing request found for VIN: " + vin + " and DiogenesName: " + diogenesName +
                    ". Trying to iterate..");
            optServiceJob = extractServiceJobByIterating(vin, diogenesName);
        }
        return optServiceJob;
    }

    /**
     * Same two-step lookup as the VIN and DiogenesName variant, matching on VIN only.
     */
    private Optional<ServiceRequest<ServiceBOType>> extractServiceJob(String vin) {
        // Faster variant:
        String requestId = serviceJobManager.searchByIn(vin);

        Optional<ServiceRequest<ServiceBOType>> optServiceJob;
        if (!Strings.isNullOrEmpty(requestId)) {
            logger.debug("Directly found request with job id: " + requestId);
            optServiceJob = extractServiceJobForJobId(vin, requestId);
        } else {
            // Try to iterate.
            logger.debug("No existing request found for VIN: " + vin +
                    ". Trying to iterate..");
            optServiceJob = extractServiceJobByIterating(vin);
        }
        return optServiceJob;
    }

    /**
     * This checks the type with isInstance, unlike isOurJob, so subclasses of ServiceBOType are
     * accepted here.
     */
    private Optional<ServiceRequest<ServiceBOType>> extractServiceJobForJobId(String vin, String candidateJobId) {
        try {
            ServiceRequest<ServiceBOType> request = serviceJobManager.getServiceRequestOfJob(candidateJobId);
            if (request != null) {
                IServiceFunction bo = request.getServiceRequestBO();
                if (serviceBOType.isInstance(bo)) {
                    logger.info("Found existing request with job id: " + candidateJobId
                            + " for VIN: " + vin);
                    // Depending on the extraction mode, the returned request's job may be removed
                    // from ASCC.
                    removeFoundServiceJobIfNeeded(candidateJobId);
                    return Optional.of(request);
                } else {
                    logger.warn("Found existing request with wrong request class"
                            + " with job id: " + candidateJobId
                            + " for VIN: " + vin);
                }
            } else {
                logger.error("Request ID seems to be existing, a corresponding request does not.");
            }
        } catch (AsccException e) {
            logger.warn("Exception while trying to check service job " + candidateJobId, e);
        }

        // we couldn't get the request for job id of search result -> iterate to detect
        return extractServiceJobByIterating(vin);
    }

    /**
     * Same checks as extractServiceJobForJobId, but a failed candidate falls back to the scan by
     * VIN and DiogenesName.
     */
    private Optional<ServiceRequest<ServiceBOType>> extractServiceJob(String vin,
                                                                              String diogenesName, String candidateJobId) {
        try {
            ServiceRequest<ServiceBOType> request
                    = serviceJobManager.getServiceRequestOfJob(candidateJobId);
            if (request != null) {
                IServiceFunction bo = request.getServiceRequestBO();
                if (serviceBOType.isInstance(bo)) {
                    logger.info("Found existing request with job id: " + candidateJobId
                            + " for VIN: " + vin + " and DiogenesName: " + diogenesName);
                    removeFoundServiceJobIfNeeded(candidateJobId);
                    return Optional.of(request);
                } else {
                    logger.warn("Found existing request with wrong request class"
                            + " with job id: " + candidateJobId
                            + " for VIN: " + vin + " and DiogenesName: " + diogenesName);
                }
            } else {
                logger.error("Request ID seems to be existing, a corresponding request does not.");
            }
        } catch (AsccException e) {
            logger.warn("Exception while trying to check service job " + candidateJobId,
                    e);
        }

        // we couldn't get the request for job id of search result -> iterate to detect
        return extractServiceJobByIterating(vin, diogenesName);
    }


    private Optional<ServiceRequest<ServiceBOType>> extractServiceJobByIterating(
                                                                                          String vin, String diogenesName) {
        // The first match wins, and PENDING jobs are checked before FAILED_RETRIES jobs because of
        // the list order.
        List<String> allServiceJobIds = getAllServiceJobsToIterate();

        // Lookup the ServiceJobIds with the given VIN and DiogenesName
        for (String serviceJobId : allServiceJobIds) {
            Optional<ServiceRequest<ServiceBOType>> extracted = getContentsIfMatches(serviceJobId, vin, diogenesName);
            if (extracted.isPresent()) {
                removeFoundServiceJobIfNeeded(serviceJobId);
                return extracted;
            }
        }
        return Optional.empty();
    }

    private Optional<ServiceRequest<ServiceBOType>> extractServiceJobByIterating(
            String vin) {
        List<String> allServiceJobIds = getAllServiceJobsToIterate();

        // Lookup the ServiceJobIds with the given VIN
        for (String serviceJobId : allServiceJobIds) {
            Optional<ServiceRequest<ServiceBOType>> extracted = getContentsIfMatches(serviceJobId, vin);
            if (extracted.isPresent()) {
                removeFoundServiceJobIfNeeded(serviceJobId);
                return extracted;
            }
        }
        return Optional.empty();
    }

    /**
     * The order is PENDING then FAILED_RETRIES. Null arrays from ASCC count as empty, and every
     * caller relies on this order.
     */
    private List<String> getAllServiceJobsToIterate() {
        List<String> allServiceJobIds = Lists.newArrayList();
        // Jobs in the PENDING state
        String[] jobsPending = serviceJobManager.getServiceJobIdsByState(EJobState.PENDING);
        allServiceJobIds.addAll(jobsPending != null ? Arrays.asList(jobsPending) : Lists.newArrayList());
        logger.debug("Handled ServiceJobs 'Pending': " + Arrays.toString(jobsPending));
        // Jobs in the FAILED_RETRIES state
        String[] jobsFailed = serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_RETRIES);
        allServiceJobIds.addAll(jobsFailed != null ? Arrays.asList(jobsFailed) : Lists.newArrayList());
        logger.debug("Handled ServiceJobs 'Failed retries': " + Arrays.toString(jobsFailed));

        return allServiceJobIds;
    }

    private Optional<ServiceRequest<ServiceBOType>> getContentsIfMatches(String serviceJobId, String vin, String diogenesName) {
        try {
            JobInfo jobInfo = serviceJobManager.getJobInfo(serviceJobId);
            ServiceRequest<ServiceBOType> serviceRequest = serviceJobManager.getServiceRequestOfJob(serviceJobId);
            // The JobInfo, the request and a BO of our type must all be present before the VIN and
            // DiogenesName are compared.
            if (jobInfo != null && serviceRequest != null && serviceBOType.isInstance(serviceRequest.getServiceRequestBO())
                    && matches(jobInfo, vin, diogenesName)) {
                return Optional.of(serviceRequest);
            } else {
                return Optional.empty();
            }
        } catch (AsccException e) {
            logger.warn("Exception while trying to check service job " + serviceJobId, e);
            return Optional.empty();
        }
    }

    private Optional<ServiceRequest<ServiceBOType>> getContentsIfMatches(String serviceJobId, String vin) {
        try {
            JobInfo jobInfo = serviceJobManager.getJobInfo(serviceJobId);
            ServiceRequest<ServiceBOType> serviceRequest = serviceJobManager.getServiceRequestOfJob(serviceJobId);
            if (jobInfo != null && serviceRequest != null && serviceBOType.isInstance(serviceRequest.getServiceRequestBO())
                    && matches(jobInfo, vin)) {
                return Optional.of(serviceRequest);
            } else {
                return Optional.empty();
            }
        } catch (AsccException e) {
            logger.warn("Exception while trying to check service job " + serviceJobId, e);
            return Optional.empty();
        }
    }

    private boolean matches(JobInfo jobInfo, String vin, String diogenesName) {
        // The VIN and DiogenesName are each matched on their own, so either may be "*".
        boolean vinMatches = matchesWildcardSupport(jobInfo.getFin_vin_ain(), vin);
        boolean diogenesNameMatches = matchesWildcardSupport(jobInfo.getDiogenesname(), diogenesName);
        if (vinMatches && diogenesNameMatches) {
            return true;
        } else {
            return false;
        }
    }

    private boolean matches(JobInfo jobInfo, String vin) {

        boolean vinMatches = matchesWildcardSupport(jobInfo.getFin_vin_ain(), vin);

        if (vinMatches) {
            return true;
        } else {
            return false;
        }
    }

    private boolean matchesWildcardSupport(String actual, String expected) {
        // expected = "*" matches everything, otherwise a case-insensitive comparison is done.
        if(("*".equals(expected) || (actual != null && actual.equalsIgnoreCase(expected)))) {
            return true;
        }
        return false;
    }

    /**
     * Only DeleteWhenFound removes the job. In every other mode the found job stays in ASCC and
     * can be found again.
     */
    private void removeFoundServiceJobIfNeeded(String jobId) {
        if (serviceJobExtractionMode == ServiceJobExtractionMode.DeleteWhenFound) {
            logger.debug("Removing extracted ServiceJob from ASCC with job id: " + jobId);
            serviceJobManager.removeServiceJob(jobId);
        } else {
            logger.debug("Not removing found ServiceJob from ASCC"
                    + " with job id: " + jobId
                    + " because serviceJobExtractionMode = " + serviceJobExtractionMode);
        }
    }

    /**
     * This removes all ASCC ServiceJobs with the given VIN and DiogenesName.
     *
     * @param vin
     * @param diogenesName
     * @return true if an active ASCC ServiceJobs has been removed, false otherwise.
     */
    public boolean deleteExistingServiceJobs(String vin, String diogenesName) {
        //Delete DONE ServiceJobs:
        deleteDoneServiceJobs();
        /*Now all ServiceJobs that might be retried up to MAX_TRIES are either:
        A: PENDING
        B: FAILED_NO_RETRIES -> not retried MAX_TRIES times yet
        (C: FAILED_RETRIES can be ignored..)
         */

        //Do try recreate of FAILED_NO_RETRIES ServiceJobs that have not been retried MAX_RETRIES times.
        treatFailedNoRetriesServiceJobs();

        // Every match is removed, not just the first, and the removal ignores
        // serviceJobExtractionMode.
        boolean deletedSomething = false;
        List<String> allServiceJobIds = getAllServiceJobsToIterate();

        // Lookup the ServiceJobIds with the given VIN and DiogenesName and removed them...
        for (String serviceJobId : allServiceJobIds) {
            Optional<ServiceRequest<ServiceBOType>> optionalServiceRequest = getContentsIfMatches(serviceJobId, vin, diogenesName);
            if (optionalServiceRequest.isPresent()) {
                logger.debug("Removing ServiceJob from ASCC with job id: " + serviceJobId);
                // deletedSomething becomes true after the first removal and stays true, even if
                // nothing matches afterwards.
                serviceJobManager.removeServiceJob(serviceJobId);
                deletedSomething = true;
            }
        }
        return deletedSomething;
    }

    /**
     * This removes all ASCC ServiceJobs with the given VIN
     *
     * @param vin
     * @return true if an active ASCC ServiceJobs has been removed, false otherwise.
     */
    public boolean deleteExistingServiceJobs(String vin) {
        //Delete DONE ServiceJobs:
        deleteDoneServiceJobs();
        /*Now all ServiceJobs that might be retried up to MAX_TRIES are either:
        A: PENDING
        B: FAILED_NO_RETRIES -> not retried MAX_TRIES times yet
        (C: FAILED_RETRIES can be ignored..)
         */

        //Do try recreate of FAILED_NO_RETRIES ServiceJobs that have not been retried MAX_RETRIES times.
        treatFailedNoRetriesServiceJobs();

        boolean deletedSomething = false;
        List<String> allServiceJobIds = getAllServiceJobsToIterate();

        // Lookup the ServiceJobIds with the given VIN and removed them...
        for (String serviceJobId : allServiceJobIds) {
            Optional<ServiceRequest<ServiceBOType>> extracted = getContentsIfMatches(serviceJobId, vin);
            if (extracted.isPresent()) {
                logger.debug("Removing ServiceJob from ASCC with job id: " + serviceJobId);
                serviceJobManager.removeServiceJob(serviceJobId);
                deletedSomething = true;
            }
        }
        return deletedSomething;
    }

    /**
     * This finds all ASCC ServiceJobs with the given VIN and DiogenesName and
     * returns all the matching serviceJobIds.
     *
     * @param vin
     * @param diogenesName
     * @return list of serviceJobIds if an active ASCC ServiceJobs is found, empty otherwise.
     */
    public List<String> getAllExistingServiceJobIDs(String vin, String diogenesName) {
        // Nothing matching is removed here, but the DONE cleanup and the retry handling above
        // still change ASCC as a side effect.
        List<String> matchingServiceJobIDs = Lists.newArrayList();
        //Delete DONE ServiceJobs:
        deleteDoneServiceJobs();
        /*Now all ServiceJobs that might be retried up to MAX_TRIES are either:
        A: PENDING
        B: FAILED_NO_RETRIES -> not retried MAX_TRIES times yet
        (C: FAILED_RETRIES can be ignored..)
         */

        //Do try recreate of FAILED_NO_RETRIES ServiceJobs that have not been retried MAX_RETRIES times.
        treatFailedNoRetriesServiceJobs();

        List<String> allServiceJobIds = getAllServiceJobsToIterate();

        // Lookup the ServiceJobIds with the given VIN and DiogenesName and collect them...
        for (String serviceJobId : allServiceJobIds) {
            Optional<ServiceRequest<ServiceBOType>> extracted = getContentsIfMatches(serviceJobId, vin, diogenesName);
            if (extracted.isPresent()) {
                logger.debug("Matching job id: " + serviceJobId);
                matchingServiceJobIDs.add(serviceJobId);
            }
        }
        return matchingServiceJobIDs;
    }

    /**
     * This finds all ASCC ServiceJobs with the given VIN and
     * returns all the matching serviceJobIds.
     *
     * @param vin
     * @return list of serviceJobIds if an active ASCC ServiceJobs is found, empty otherwise.
     */
    public List<String> getAllExistingServiceJobIDs(String vin) {
        // Read-only for matching jobs, but DONE cleanup and retry handling still run first.
        List<String> matchingServiceJobIDs = Lists.newArrayList();
        //Delete DONE ServiceJobs:
        deleteDoneServiceJobs();
        /*Now all ServiceJobs that might be retried up to MAX_TRIES are either:
        A: PENDING
        B: FAILED_NO_RETRIES -> not retried MAX_TRIES times yet
        (C: FAILED_RETRIES can be ignored..)
         */

        //Do try recreate of FAILED_NO_RETRIES ServiceJobs that have not been retried MAX_RETRIES times.
        treatFailedNoRetriesServiceJobs();

        List<String> allServiceJobIds = getAllServiceJobsToIterate();

        // Lookup the ServiceJobIds with the given VIN and collect them...
        for (String serviceJobId : allServiceJobIds) {
            Optional<ServiceRequest<ServiceBOType>> extracted = getContentsIfMatches(serviceJobId, vin);
            if (extracted.isPresent()) {
                logger.debug("Matching job id: " + serviceJobId);
                matchingServiceJobIDs.add(serviceJobId);
            }
        }
        return matchingServiceJobIDs;
    }
}
