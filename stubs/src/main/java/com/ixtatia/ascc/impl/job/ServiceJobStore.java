/* Replacement for the ASCC client library (served by no registry): the client's store of service jobs. A job is created pending;
 * starting it hands its request to the backend, after which it is done, or failed when its time ran out. */
package com.ixtatia.ascc.impl.job;

import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.LocalBackend;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.Selection;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ServiceJobStore implements IServiceJobManager {

	private static final class Job {
		private final JobInfo info;
		private final ServiceRequest<?> request;
		private final Date validUntil;
		private ServiceResponse<?> response;

		private Job(JobInfo info, ServiceRequest<?> request, Date validUntil) {
			this.info = info;
			this.request = request;
			this.validUntil = validUntil;
		}
	}

	/** Jobs by id, in the order they were created. */
	private final Map<String, Job> jobs = new LinkedHashMap<>();
	private final LocalBackend backend;

	public ServiceJobStore(LocalBackend backend) {
		this.backend = backend;
	}

	public synchronized String create(String refID, ServiceRequest<?> request, String description, String fin_vin_ain,
			String diogenesname, Selection selection, Date validUntil) {
		String jobID = UUID.randomUUID().toString();
		jobs.put(jobID, new Job(new JobInfo(jobID, refID, description, fin_vin_ain, diogenesname, selection), request, validUntil));
		return jobID;
	}

	@Override
	public synchronized String[] getServiceJobIdsByState(EJobState state) {
		return jobs.values().stream().filter(j -> j.info.getState() == state).map(j -> j.info.getJobID()).toArray(String[]::new);
	}

	@Override
	public synchronized JobInfo getJobInfo(String jobID) {
		Job job = jobs.get(jobID);
		return job == null ? null : job.info;
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends IServiceFunction> ServiceRequest<T> getServiceRequestOfJob(String jobID) throws AsccException {
		return (ServiceRequest<T>) find(jobID).request;
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends IServiceFunction> ServiceResponse<T> getServiceResponseOfJob(String jobID) throws AsccException {
		Job job = find(jobID);
		if (job.response == null) {
			throw new AsccException(AsccErrorCode.JOB_NOT_FOUND, "Service job " + jobID + " has no response (state " + job.info.getState() + ")");
		}
		return (ServiceResponse<T>) job.response;
	}

	@Override
	public synchronized String searchByIn(String fin_vin_ain) {
		return newest(fin_vin_ain, null);
	}

	@Override
	public synchronized String searchByInAndDiogenes(String fin_vin_ain, String diogenesname) {
		return newest(fin_vin_ain, diogenesname);
	}

	@Override
	public synchronized int startServiceJobs(String[] jobIDs) throws AsccException {
		int answered = 0;
		for (String jobID : jobIDs) {
			Job job = find(jobID);
			EJobState state = job.info.getState();
			if (state != EJobState.PENDING && state != EJobState.FAILED_RETRIES) {
				continue;
			}
			if (job.validUntil != null && job.validUntil.before(new Date())) {
				job.info.setState(EJobState.FAILED_NO_RETRIES);
				continue;
			}
			job.response = backend.document(job.request);
			job.info.setState(EJobState.DONE);
			answered++;
		}
		return answered;
	}

	@Override
	public synchronized void removeServiceJob(String jobID) {
		jobs.remove(jobID);
	}

	@Override
	public synchronized void removeServiceJobs(String[] jobIDs) {
		for (String jobID : jobIDs) {
			jobs.remove(jobID);
		}
	}

	private Job find(String jobID) throws AsccException {
		Job job = jobs.get(jobID);
		if (job == null) {
			throw new AsccException(AsccErrorCode.JOB_NOT_FOUND, "No service job " + jobID);
		}
		return job;
	}

	private String newest(String fin_vin_ain, String diogenesname) {
		List<Job> all = new ArrayList<>(jobs.values());
		for (int i = all.size() - 1; i >= 0; i--) {
			JobInfo info = all.get(i).info;
			if (Objects.equals(info.getFin_vin_ain(), fin_vin_ain) && (diogenesname == null || Objects.equals(info.getDiogenesname(), diogenesname))) {
				return info.getJobID();
			}
		}
		return null;
	}
}
