/*
 * Finds ASCC service jobs for a VIN, optionally also matched on diogenes name, whose request is a
 * DoRedocVehicleExtendedInfoRequestBO. Before each public search, deletion or listing, it clears
 * DONE jobs of that type. It then sorts FAILED_NO_RETRIES jobs into removals and re-creations,
 * using a retry count kept in each job's Selection. A search first asks the job manager for a
 * direct hit and checks its request type. If there is no usable hit, it walks the PENDING and then
 * the FAILED_RETRIES job ids and compares each JobInfo. Whether a found job is removed from ASCC
 * depends on the extraction mode given at construction.
 */
package com.ixtatia.ib.infrastructure.ascc;

import com.ixtatia.ascc.client.IAsccOnline;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.util.Selection;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoRequestBO;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.backend.definition.ServiceJobExtractionMode;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.List;

/**
 * Treats existing ASCC ServiceJobs for a specific VIN and diogenes.
 * 
 * Marks them to be deleted, or re-queues them if they failed and did not reach
 * max retries yet.
 */
public class ExistingAsccServiceJobTreatment {

	/**
	 * Shared prefix for the warnings logged when reading a candidate job throws AsccException.
	 */
	private static final String EXCEPTION_WHILE_TRYING_TO_CHECK_SERVICE_JOB = "Exception while trying to check service job ";
	/**
	 * Selection key under which the retry count is stored as a decimal string.
	 */
	private static final String ALREADY_TRIED_RETRY_COUNT_KEY = "IBAlreadyTriedRetryCount";
	private static final int MAX_TRIES = 3;
	/**
	 * With MAX_TRIES at 3, MAX_RETRIES is 2: one first run plus two re-creations.
	 */
	private static final int MAX_RETRIES = MAX_TRIES - 1;

	private static final IBProtocol logger = IBProtocol.getLogger(ExistingAsccServiceJobTreatment.class);

	private final IAsccOnline asccOnline;
	private final IServiceJobManager serviceJobManager;

	/**
	 * Fixed request type; a job counts as ours, or as a match, only when its request BO has this
	 * type.
	 */
	private final Class<DoRedocVehicleExtendedInfoRequestBO> serviceBOType = DoRedocVehicleExtendedInfoRequestBO.class;

	private final ServiceJobExtractionMode serviceJobExtractionMode;

	public ExistingAsccServiceJobTreatment(final IAsccOnline asccOnline, final ServiceJobExtractionMode serviceJobExtractionMode) {
		this.asccOnline = asccOnline;
		this.serviceJobExtractionMode = serviceJobExtractionMode;
		// The job manager is fetched once here and serves every later call of this instance.
		this.serviceJobManager = asccOnline.getServiceJobManager();
	}

	/**
	 * Searches for an existing service job for the given vin and diogenesName.
	 * 
	 * @param vin           the vin to look for
	 * @param diogenesName  the diogenesName to look for
	 * @return the ServiceRequest from the found service job, or null if no
	 *         matching job is found
	 */
	public ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> searchExistingRedocServiceJob(final String vin, final String diogenesName) {
		// Null inputs return before any cleanup runs, so a rejected call leaves the job queue
		// untouched.
		if (vin == null) {
			logger.error("Given VIN is null!");
			return null;
		}
		if (diogenesName == null) {
			logger.error("Given DiogenesName is null!");
			return null;
		}

		// Cleanup comes before extraction, so a DONE job is removed rather than returned, and
		// retry handling is settled first.
		deleteDoneServiceJobs();
		treatFailedNoRetriesServiceJobs();
		final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> request = extractServiceJob(vin, diogenesName);
		return request;
	}

	/**
	 * Searches for an existing service job for the given vin.
	 * 
	 * @param vin           the vin to look for
	 * @return the ServiceRequest from the found service job, or null if no
	 *         matching job is found
	 */
	public ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> searchExistingRedocServiceJob(final String vin) {
		if (vin == null) {
			logger.error("Given VIN is null!");
			return null;
		}

		deleteDoneServiceJobs();
		treatFailedNoRetriesServiceJobs();
		final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> request = extractServiceJob(vin);
		return request;
	}
	
	/**
	 * Removes DONE jobs only when isOurJob confirms our request type. A null or empty id array
	 * only logs. The count in the final log includes only the jobs that were removed.
	 */
	private void deleteDoneServiceJobs() {
		final String[] doneJobIds = this.serviceJobManager.getServiceJobIdsByState(EJobState.DONE);
		if (doneJobIds == null || doneJobIds.length <= 0) {
			logger.info("There are no ASCC ServiceJobs in EJobState.DONE to remove.");
			return;
		}

		int removedCount = 0;
		for (final String doneJobId : doneJobIds) {
			if (isOurJob(doneJobId)) {
				removedCount++;
				this.serviceJobManager.removeServiceJob(doneJobId);
			}
		}
		logger.info("Removed " + removedCount + " ASCC ServiceJobs which had EJobState.DONE");
	}

	/**
	 * If reading the request throws AsccException, the job is reported as not ours and is
	 * therefore kept.
	 */
	private boolean isOurJob(final String jobId) {
		try {
			final ServiceRequest<IServiceFunction> serviceRequest = this.serviceJobManager.getServiceRequestOfJob(jobId);
			return isOurJob(serviceRequest);
		} catch (AsccException e) {
			logger.warn("Could not check if job " + jobId + " is our job.", e);
		}

		return false;
	}

	private boolean isOurJob(final ServiceRequest<IServiceFunction> serviceRequest) {
		if (serviceRequest != null && serviceRequest.getServiceRequestBO() != null) {

			// Compares simple class names rather than using isInstance, so a request class with
			// the same simple name from any package also counts as ours.
			final String simpleName = serviceRequest.getServiceRequestBO().getClass().getSimpleName();
			return simpleName.equals(serviceBOType.getSimpleName());
		}

		return false;
	}

	/**
	 * Collects all decisions first, then removes jobs in one batch and re-creates the others one
	 * by one afterwards.
	 */
	private void treatFailedNoRetriesServiceJobs() {

		final List<String> jobsToRemove = Lists.newArrayList();
		final List<JobInfo> jobsToRecreate = Lists.newArrayList();

		final String[] failedNoRetriesJobIds = this.serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_NO_RETRIES);
		// A null array ends the method, and an empty array passes through the loop with nothing to
		// do.
		if (failedNoRetriesJobIds == null) {
			return;
		}

		for (final String failedNoRetriesJobId : failedNoRetriesJobIds) {
			final JobInfo jobInfo = this.serviceJobManager.getJobInfo(failedNoRetriesJobId);
			// A null JobInfo or an exhausted count sends the id to removal, and this path does not
			// check the request type.
			if (jobInfo != null && shouldRetry(jobInfo)) {
				jobsToRecreate.add(jobInfo);
			} else {
				jobsToRemove.add(failedNoRetriesJobId);
			}
		}
		if (!jobsToRemove.isEmpty()) {
			logger.info("Removing ASCC ServiceJobs " + jobsToRemove
					+ " becauase they were in jobState=FAILED_NO_RETRIES and have been tried " + MAX_TRIES + " times already");
			this.serviceJobManager.removeServiceJobs(jobsToRemove.toArray(new String[] {}));
		}
		// Candidates that are not ours are neither re-created nor removed, so they stay in
		// FAILED_NO_RETRIES.
		for (final JobInfo jobToRecreate : jobsToRecreate) {
			recreateJobForRetryIfOurs(jobToRecreate);
		}
	}

	/**
	 * Example: with no stored count, 0 < 2, so the job is retried and stored as 1. Next, 1 < 2, so
	 * it is retried and stored as 2. Then 2 < 2 fails, so the job is removed after three tries.
	 */
	private boolean shouldRetry(final JobInfo jobInfo) {
		final int retryCount = getAlreadyTriedRetryCount(jobInfo.getSelection());

		if (retryCount < MAX_RETRIES) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A missing Selection, a missing key or text that Ints.tryParse cannot read all give 0.
	 */
	private int getAlreadyTriedRetryCount(final Selection selection) {
		int retryCount = 0;

		if (selection != null) {
			final String retryCountAsString = (String) selection.get(ALREADY_TRIED_RETRY_COUNT_KEY);

			if (retryCountAsString != null) {
				final Integer nullableRetryCount = Ints.tryParse(retryCountAsString);
				if (nullableRetryCount != null) {
					retryCount = nullableRetryCount.intValue();
				}
			}
		}

		return retryCount;
	}

	/**
	 * Writes the new count into the given Selection, or into a fresh one when it is null, and
	 * returns that instance.
	 */
	private Selection putRetryCount(final Selection selectionIn, final int newRetryCount) {

		final Selection selection;
		if (selectionIn != null) {
			selection = selectionIn;
		} else {
			selection = new Selection();
		}

		selection.put(ALREADY_TRIED_RETRY_COUNT_KEY, Integer.toString(newRetryCount));
		return selection;
	}

	private void recreateJobForRetryIfOurs(final JobInfo jobToRecreate) {
		try {
			// The count is read before the old job is removed, and the new job is created with
			// this count plus one.
			final int newRetryCount = getAlreadyTriedRetryCount(jobToRecreate.getSelection()) + 1;

			final ServiceRequest<IServiceFunction> serviceRequest = this.serviceJobManager
					.getServiceRequestOfJob(jobToRecreate.getJobID());

			if (isOurJob(serviceRequest)) {

				logger.info("Re-creating ASCC ServiceJob " + jobToRecreate
						+ " because it was in jobState=FAILED_NO_RETRIES and has not reached the retry limit yet");
				// The request was read above, before this removal, and the new job reuses it with
				// the same refID, description, VIN and diogenes name.
				this.serviceJobManager.removeServiceJob(jobToRecreate.getJobID());

				this.asccOnline.createServiceJob(jobToRecreate.getRefID(), serviceRequest, jobToRecreate.getDescription(),
						jobToRecreate.getFin_vin_ain(), jobToRecreate.getDiogenesname(),
						putRetryCount(jobToRecreate.getSelection(), newRetryCount), null);
			} else {
				logger.debug("Not re-creating ASCC ServiceJob " + jobToRecreate
						+ " becauase it was not our servicejob.");
			}
		} catch (

		AsccException | RuntimeException e) {
			// Both AsccException and runtime failures are caught, so one job that fails to be
			// re-created does not stop the loop over the others.
			logger.error("Failed recreating " + jobToRecreate, e);
		}
	}

	/**
	 * A null or empty id from the direct lookup switches to iteration. Iteration returns null when
	 * nothing matches.
	 */
	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extractServiceJob(final String vin, final String diogenesName) {

		final String requestId = this.serviceJobManager.searchByInAndDiogenes(vin, diogenesName);

		final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> serviceJob;
		if (!Strings.isNullOrEmpty(requestId)) {
			logger.debug("Directly found request with job id: " + requestId);
			serviceJob = extractServiceJob(vin, diogenesName, requestId);
		} else {
			logger.debug("No existing request found for VIN: " + vin + " and DiogenesName: " + diogenesName
					+ ". Trying to iterate..");
			serviceJob = extractServiceJobByIterating(vin, diogenesName);
		}

		return serviceJob;
	}

	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extractServiceJob(final String vin) {

		final String requestId = this.serviceJobManager.searchByIn(vin);

		final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> optServiceJob;
		if (!Strings.isNullOrEmpty(requestId)) {
			logger.debug("Directly found request with job id: " + requestId);
			optServiceJob = extractServiceJobForJobId(vin, requestId);
		} else {
			logger.debug("No existing request found for VIN: " + vin + ". Trying to iterate..");
			optServiceJob = extractServiceJobByIterating(vin);
		}

		return optServiceJob;
	}

	/**
	 * A candidate whose request is null, has the wrong type or throws is skipped. The code then
	 * falls back to iterating by VIN, not returning null.
	 */
	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extractServiceJobForJobId(final String vin, final String candidateJobId) {
		try {
			final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> request = this.serviceJobManager.getServiceRequestOfJob(candidateJobId);

			if (request != null) {
				final IServiceFunction bo = request.getServiceRequestBO();

				if (serviceBOType.isInstance(bo)) {
					logger.info(String.format("Found existing request with job id: %s for VIN: %s", candidateJobId, vin));
					// Removal only happens when the extraction mode asks for it, and it happens
					// before the request is returned.
					removeFoundServiceJobIfNeeded(candidateJobId);
					return request;
				} else {
					logger.warn(String.format("Found existing request with wrong request class with job id: %s for VIN: %s", candidateJobId, vin));
				}
			} else {
				logger.error("Request ID seems to be existing, a corresponding request does not.");
			}
		} catch (final AsccException e) {
			logger.warn(EXCEPTION_WHILE_TRYING_TO_CHECK_SERVICE_JOB + candidateJobId, e);
		}		
		return extractServiceJobByIterating(vin);
	}

	/**
	 * Mirrors the VIN-only variant, but the fallback iteration also matches on diogenes name.
	 */
	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extractServiceJob(final String vin, final String diogenesName, final String candidateJobId) {
		try {

			final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> request = this.serviceJobManager.getServiceRequestOfJob(candidateJobId);

			if (request != null) {
				final IServiceFunction bo = request.getServiceRequestBO();

				if (serviceBOType.isInstance(bo)) {
					logger.info("Found existing request with job id: " + candidateJobId + " for VIN: " + vin + " and DiogenesName: " + diogenesName);
					removeFoundServiceJobIfNeeded(candidateJobId);
					return request;
				} else {
					logger.warn("Found existing request with wrong request class with job id: " + candidateJobId + " for VIN: " + vin
							+ " and DiogenesName: " + diogenesName);
				}

			} else {
				logger.error("Request ID seems to be existing, a corresponding request does not.");
			}
		} catch (final AsccException e) {
			logger.warn(EXCEPTION_WHILE_TRYING_TO_CHECK_SERVICE_JOB + candidateJobId, e);
		}

		return extractServiceJobByIterating(vin, diogenesName);
	}

	/**
	 * Returns the first match in iteration order and removes it if the mode asks for it, leaving
	 * any later matches in place.
	 */
	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extractServiceJobByIterating(final String vin, final String diogenesName) {

		List<String> allServiceJobIds = getAllServiceJobsToIterate();

		for (String serviceJobId : allServiceJobIds) {
			ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> matchingRequest = getContentsIfMatches(serviceJobId,
					vin, diogenesName);
			if (matchingRequest != null) {
				removeFoundServiceJobIfNeeded(serviceJobId);
				return matchingRequest;
			}
		}
		return null;
	}

	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extractServiceJobByIterating(final String vin) {

		List<String> allServiceJobIds = getAllServiceJobsToIterate();

		for (String serviceJobId : allServiceJobIds) {
			ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> extracted = getContentsIfMatches(serviceJobId, vin);
			if (extracted != null) {
				removeFoundServiceJobIfNeeded(serviceJobId);
				return extracted;
			}
		}
		return null;
	}

	/**
	 * PENDING ids come before FAILED_RETRIES ids, so a pending match is returned ahead of a failed
	 * one.
	 */
	private List<String> getAllServiceJobsToIterate() {
		List<String> allServiceJobIds = Lists.newArrayList();

		final String[] jobsPending = this.serviceJobManager.getServiceJobIdsByState(EJobState.PENDING);
		allServiceJobIds.addAll(Collections.asArrayList(jobsPending));

		logger.debug("Handled ServiceJobs 'Pending': " + Arrays.toString(jobsPending));

		final String[] jobsFailed = this.serviceJobManager.getServiceJobIdsByState(EJobState.FAILED_RETRIES);
		allServiceJobIds.addAll(Collections.asArrayList(jobsFailed));

		logger.debug("Handled ServiceJobs 'Failed retries': " + Arrays.toString(jobsFailed));
		return allServiceJobIds;
	}

	/**
	 * True only when JobInfo matches and the request is of our type, so a match of another type is
	 * neither deleted nor listed.
	 */
	private boolean doesServiceJobExist(final String serviceJobId, final String vin, final String diogenesName) {
		if(getContentsIfMatches(serviceJobId, vin, diogenesName) != null) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * The unchecked warning comes from assigning the fetched request to our generic type. The
	 * isInstance check below confirms the BO before it is returned.
	 */
	@SuppressWarnings("unchecked")
	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> getContentsIfMatches(final String serviceJobId, final String vin, final String diogenesName) {
		try {
			final JobInfo jobInfo = this.serviceJobManager.getJobInfo(serviceJobId);
			if (jobInfo != null) {
				if (matches(jobInfo, vin, diogenesName)) {
					final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> serviceRequest = this.serviceJobManager.getServiceRequestOfJob(serviceJobId);
					if (serviceRequest != null && serviceBOType.isInstance(serviceRequest.getServiceRequestBO())) {
						logger.debug("Found match");
						return serviceRequest;
					} else {
						// JobInfo matched but the request is missing or of another type; null is
						// returned so iteration continues.
						logger.error("Did not find matching ServiceJob despite JobInfo matching VIN and DiogenesName: " + jobInfo);
					}
				}
			}
		} catch (final AsccException e) {
			logger.warn(EXCEPTION_WHILE_TRYING_TO_CHECK_SERVICE_JOB + serviceJobId, e);
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	private ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> getContentsIfMatches(final String serviceJobId, final String vin) {
		try {
			final JobInfo jobInfo = this.serviceJobManager.getJobInfo(serviceJobId);
			if (jobInfo != null) {
				if (matches(jobInfo, vin)) {
					final ServiceRequest<DoRedocVehicleExtendedInfoRequestBO> serviceRequest = this.serviceJobManager.getServiceRequestOfJob(serviceJobId);
					if (serviceRequest != null && serviceBOType.isInstance(serviceRequest.getServiceRequestBO())) {
						logger.debug("Found match");
						return serviceRequest; 
					} else {
						logger.error("Did not find matching ServiceJob despite JobInfo matching VIN: " + jobInfo);
					}
				}
			}
		} catch (final AsccException e) {
			logger.warn(EXCEPTION_WHILE_TRYING_TO_CHECK_SERVICE_JOB + serviceJobId, e);
		}
		return null;
	}

	private boolean matches(final JobInfo jobInfo, final String vin, final String diogenesName) {

		final boolean vinMatches = matchesWildcardSupport(jobInfo.getFin_vin_ain(), vin);
		final boolean diogenesNameMatches = matchesWildcardSupport(jobInfo.getDiogenesname(), diogenesName);

		if (vinMatches && diogenesNameMatches) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean matches(final JobInfo jobInfo, final String vin) {
		final boolean vinMatches = matchesWildcardSupport(jobInfo.getFin_vin_ain(), vin);
		// Expected diogenes name is empty, so only jobs with an empty stored name match; a null
		// name fails.
		final boolean diogenesNameMatches = matchesWildcardSupport(jobInfo.getDiogenesname(), "");

		if (vinMatches && diogenesNameMatches) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if actual matches expected (ignoring case), where an expected value of "*" matches anything.
	 */
	private boolean matchesWildcardSupport(final String actual, final String expected) {
		// The wildcard applies only to expected. Example: expected "*" with actual null gives
		// true, "abc" against "ABC" gives true, and actual "*" against "abc" gives false.
		if ("*".equals(expected)) {
			return true;
		} else if (actual != null && actual.equalsIgnoreCase(expected)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Any mode other than DeleteWhenFound keeps the job in ASCC, so later searches can find it
	 * again.
	 */
	private void removeFoundServiceJobIfNeeded(final String jobId) {
		if (this.serviceJobExtractionMode == ServiceJobExtractionMode.DeleteWhenFound) {

			logger.debug("Removing extracted ServiceJob from ASCC with job id: " + jobId);
			this.serviceJobManager.removeServiceJob(jobId);
		} else {
			logger.debug("Not removing found ServiceJob from ASCC with job id: " + jobId + " because serviceJobExtractionMode = " + this.serviceJobExtractionMode);
		}
	}
	
	/**
	 * Runs the same cleanup, then removes every matching PENDING or FAILED_RETRIES job whatever
	 * the extraction mode. Returns true when at least one was removed.
	 */
	boolean deleteExistingServiceJobs(final String vin, final String diogenesName) {
		deleteDoneServiceJobs();
		treatFailedNoRetriesServiceJobs();

		boolean deletedSomething = false;

		final List<String> allServiceJobIds = getAllServiceJobsToIterate();
		for (final String serviceJobId : allServiceJobIds) {
			final boolean doesServiceJobExist = doesServiceJobExist(serviceJobId, vin, diogenesName);
			if(doesServiceJobExist) {
				logger.debug("Removing ServiceJob from ASCC with job id: " + serviceJobId);
				this.serviceJobManager.removeServiceJob(serviceJobId);
				deletedSomething = true;
			}
		}

		return deletedSomething;
	}

	/**
	 * Runs the cleanup but removes nothing further. Returns matching ids in
	 * PENDING-then-FAILED_RETRIES order, or an empty list.
	 */
	List<String> getAllExistingServiceJobIDs(String vin, String diogenesName) {

		List<String> matchingServiceJobIDs = Lists.newArrayList();
		
		deleteDoneServiceJobs();
		treatFailedNoRetriesServiceJobs();

		List<String> allServiceJobIds = getAllServiceJobsToIterate();
		for (String serviceJobId : allServiceJobIds) {
			final boolean doesServiceJobExist = doesServiceJobExist(serviceJobId, vin, diogenesName);
			if(doesServiceJobExist) {
				logger.debug("Matching job id: " + serviceJobId);
				matchingServiceJobIDs.add(serviceJobId);
			}
		}

		return matchingServiceJobIDs;
	}
}
