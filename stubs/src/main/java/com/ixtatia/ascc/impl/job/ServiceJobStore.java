/* Replacement for the ASCC client library (served by no registry): the client's store of service jobs. A job is created pending;
 * starting it hands its request to the backend, after which it is done (failed for a retry while the backend refuses it), or failed
 * when its time ran out. The jobs are kept in the client's cache folder, named by the workstation's setting CACHE_FOLDER, one file a
 * job (<cache folder>/servicejobs/<job id>.json), so that a later run of the client finds them; without a cache folder they last
 * as long as the client. */
package com.ixtatia.ascc.impl.job;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixtatia.ascc.client.IServiceJobManager;
import com.ixtatia.ascc.enumerations.AsccErrorCode;
import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.LocalBackend;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.Selection;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ServiceJobStore implements IServiceJobManager {

	/** The workstation's setting (a Java system property) of the client's cache folder. */
	public static final String CACHE_FOLDER = "ascc.client.cacheFolder";
	private static final String JOBS = "servicejobs";

	private static final class Job {
		private final JobInfo info;
		private final ServiceRequest<?> request;
		private final Date validUntil;
		private final long created;
		private ServiceResponse<?> response;

		private Job(JobInfo info, ServiceRequest<?> request, Date validUntil, long created) {
			this.info = info;
			this.request = request;
			this.validUntil = validUntil;
			this.created = created;
		}
	}

	/** Jobs by id, in the order they were created. */
	private final Map<String, Job> jobs = new LinkedHashMap<>();
	private final LocalBackend backend;
	private final Gson gson;

	public ServiceJobStore(LocalBackend backend, Gson gson) {
		this.backend = backend;
		this.gson = gson;
	}

	public synchronized String create(String refID, ServiceRequest<?> request, String description, String fin_vin_ain,
			String diogenesname, Selection selection, Date validUntil) throws AsccException {
		load();
		String jobID = UUID.randomUUID().toString();
		Job job = new Job(new JobInfo(jobID, refID, description, fin_vin_ain, diogenesname, selection), request, validUntil, System.currentTimeMillis());
		jobs.put(jobID, job);
		save(job);
		return jobID;
	}

	@Override
	public synchronized String[] getServiceJobIdsByState(EJobState state) {
		loadUnchecked();
		return jobs.values().stream().filter(j -> j.info.getState() == state).map(j -> j.info.getJobID()).toArray(String[]::new);
	}

	@Override
	public synchronized JobInfo getJobInfo(String jobID) {
		loadUnchecked();
		Job job = jobs.get(jobID);
		return job == null ? null : job.info;
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends IServiceFunction> ServiceRequest<T> getServiceRequestOfJob(String jobID) throws AsccException {
		load();
		return (ServiceRequest<T>) find(jobID).request;
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends IServiceFunction> ServiceResponse<T> getServiceResponseOfJob(String jobID) throws AsccException {
		load();
		Job job = find(jobID);
		if (job.response == null) {
			throw new AsccException(AsccErrorCode.JOB_NOT_FOUND, "Service job " + jobID + " has no response (state " + job.info.getState() + ")");
		}
		return (ServiceResponse<T>) job.response;
	}

	@Override
	public synchronized String searchByIn(String fin_vin_ain) {
		loadUnchecked();
		return newest(fin_vin_ain, null);
	}

	@Override
	public synchronized String searchByInAndDiogenes(String fin_vin_ain, String diogenesname) {
		loadUnchecked();
		return newest(fin_vin_ain, diogenesname);
	}

	@Override
	public synchronized int startServiceJobs(String[] jobIDs) throws AsccException {
		load();
		int answered = 0;
		for (String jobID : jobIDs) {
			Job job = find(jobID);
			EJobState state = job.info.getState();
			if (state != EJobState.PENDING && state != EJobState.FAILED_RETRIES) {
				continue;
			}
			if (job.validUntil != null && job.validUntil.before(new Date())) {
				job.info.setState(EJobState.FAILED_NO_RETRIES);
			} else {
				job.response = backend.document(job.request);
				boolean done = job.response.getTotalState() != null && job.response.getTotalState().getState() == 0;
				job.info.setState(done ? EJobState.DONE : EJobState.FAILED_RETRIES);
				answered += done ? 1 : 0;
			}
			save(job);
		}
		return answered;
	}

	@Override
	public synchronized void removeServiceJob(String jobID) {
		loadUnchecked();
		jobs.remove(jobID);
		delete(jobID);
	}

	@Override
	public synchronized void removeServiceJobs(String[] jobIDs) {
		loadUnchecked();
		for (String jobID : jobIDs) {
			jobs.remove(jobID);
			delete(jobID);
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

	/** The folder of the jobs in the cache folder, null without a cache folder. */
	private static Path folder() {
		String cache = System.getProperty(CACHE_FOLDER, "");
		return cache.isBlank() ? null : Paths.get(cache, JOBS);
	}

	/** Reads the jobs the cache folder holds (of this run and of earlier ones), in the order they were created. */
	private void load() throws AsccException {
		Path folder = folder();
		if (folder == null) {
			return;
		}
		jobs.clear();
		if (!Files.isDirectory(folder)) {
			return;
		}
		List<Job> stored = new ArrayList<>();
		try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.json")) {
			for (Path file : files) {
				try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
					stored.add(read(gson.fromJson(reader, JsonObject.class)));
				}
			}
		} catch (IOException | JsonParseException | ClassNotFoundException e) {
			throw new AsccException(AsccErrorCode.GENERIC_ERROR, "Cannot read the service jobs in " + folder, e);
		}
		stored.sort(Comparator.comparingLong(job -> job.created));
		stored.forEach(job -> jobs.put(job.info.getJobID(), job));
	}

	private void loadUnchecked() {
		try {
			load();
		} catch (AsccException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private void save(Job job) throws AsccException {
		Path folder = folder();
		if (folder == null) {
			return;
		}
		JsonObject file = new JsonObject();
		file.add("info", gson.toJsonTree(job.info));
		file.addProperty("created", job.created);
		if (job.validUntil != null) {
			file.addProperty("validUntil", job.validUntil.getTime());
		}
		file.addProperty("requestBOType", typeOf(job.request.getServiceRequestBO()));
		file.add("request", gson.toJsonTree(job.request));
		if (job.response != null) {
			file.addProperty("responseBOType", typeOf(job.response.getServiceResponseBO()));
			file.add("response", gson.toJsonTree(job.response));
		}
		try {
			Files.createDirectories(folder);
			try (Writer writer = Files.newBufferedWriter(folder.resolve(job.info.getJobID() + ".json"), StandardCharsets.UTF_8)) {
				gson.toJson(file, writer);
			}
		} catch (IOException e) {
			throw new AsccException(AsccErrorCode.GENERIC_ERROR, "Cannot store the service job " + job.info.getJobID() + " in " + folder, e);
		}
	}

	private static void delete(String jobID) {
		Path folder = folder();
		if (folder != null) {
			try {
				Files.deleteIfExists(folder.resolve(jobID + ".json"));
			} catch (IOException e) {
				throw new IllegalStateException("Cannot remove the service job " + jobID + " from " + folder, e);
			}
		}
	}

	private Job read(JsonObject file) throws ClassNotFoundException {
		JobInfo info = gson.fromJson(file.get("info"), JobInfo.class);
		JsonElement validUntil = file.get("validUntil");
		ServiceRequest<?> request = gson.fromJson(file.get("request"), type(ServiceRequest.class, file.get("requestBOType")));
		Job job = new Job(info, request, validUntil == null ? null : new Date(validUntil.getAsLong()), file.get("created").getAsLong());
		if (file.has("response")) {
			job.response = gson.fromJson(file.get("response"), type(ServiceResponse.class, file.get("responseBOType")));
		}
		return job;
	}

	private static String typeOf(IServiceFunction businessObject) {
		return businessObject == null ? null : businessObject.getClass().getName();
	}

	/** The service request or response type with the business object type the file names. */
	private static Type type(Class<?> frame, JsonElement businessObjectType) throws ClassNotFoundException {
		if (businessObjectType == null || businessObjectType.isJsonNull()) {
			return frame;
		}
		return TypeToken.getParameterized(frame, Class.forName(businessObjectType.getAsString())).getType();
	}
}
