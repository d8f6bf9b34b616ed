/* Replacement for the ASCC client library (served by no registry): the stored service jobs, sent later when the backend is reached. */
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.enumerations.EJobState;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.impl.job.JobInfo;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;

public interface IServiceJobManager {

	String[] getServiceJobIdsByState(EJobState state);

	JobInfo getJobInfo(String jobID);

	<T extends IServiceFunction> ServiceRequest<T> getServiceRequestOfJob(String jobID) throws AsccException;

	<T extends IServiceFunction> ServiceResponse<T> getServiceResponseOfJob(String jobID) throws AsccException;

	/** The id of the newest job for the vehicle, or null. */
	String searchByIn(String fin_vin_ain);

	/** The id of the newest job for the vehicle and ECU, or null. */
	String searchByInAndDiogenes(String fin_vin_ain, String diogenesname);

	/** Sends the jobs and gives how many were answered. */
	int startServiceJobs(String[] jobIDs) throws AsccException;

	void removeServiceJob(String jobID);

	void removeServiceJobs(String[] jobIDs);
}
