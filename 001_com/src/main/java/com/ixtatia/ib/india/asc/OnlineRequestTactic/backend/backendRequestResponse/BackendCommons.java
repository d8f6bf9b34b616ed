/*
 * Groups the interfaces that describe a backend service call. They cover the request wrapper with
 * its client, tracking, destination and user parts, the per-service metadata and state, and the
 * ECU response shape. The class has no code of its own. BackendResponseData extends it, so these
 * nested types can be named there without qualification.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse;

import java.util.List;
import java.util.Optional;

import javax.xml.datatype.XMLGregorianCalendar;

public class BackendCommons {


	public interface Application {
		String getName();

		void setName(String name);

		String getPatch();

		void setPatch(String patch);

		String getVersion();

		void setVersion(String version);
	}

	public interface Client {
		Application getApplication();

		void setPlatform(String platform);

		Task getTask();
	}

	public interface ClientSessionTracking {
		String getSessionId();

		void setSessionId(String sessionId);

		String getRequestId();

		void setRequestId(String requestId);
	}

	public interface Destination {
		List<String> getRestrictions();
	}

	/**
	 * Its parameter, component and software lists use element types declared in
	 * BackendRequestData.
	 */
	public interface IEcuResponseType {

		String getDiogenesName();

		String getSerialNumber();

		String getHardwarePartNumber();

		List<String> getScnPlant();

		List<String> getScn();

		String getCvn();

		Boolean isCvnIsMissing();

		List<BackendRequestData.IUsageParameterType> getEcuParameters();

		List<BackendRequestData.ComponentResponseType> getAdditionalComponents();

		List<BackendRequestData.ISoftwareResponseType> getSoftwares();
	}

	/**
	 * Pairs an int state with message, code and source strings, all read-only through this
	 * interface.
	 */
	public interface ResponseState {
		String getMsg();

		String getMsgCode();

		String getMsgSource();

		int getState();
	}

	public interface Service {

		XMLGregorianCalendar getDateTime();

		void setDateTime(XMLGregorianCalendar dateTime);

		Long getDuration();

		void setDuration(Long duration);

		String getServiceId();

		void setServiceId(String serviceId);

		ResponseState getServiceState();

		void setServiceState(ResponseState serviceState);

		String getServiceVersion();

		void setServiceVersion(String serviceVersion);

	}

	/**
	 * Destination and user data are set from loose values, while client, tracking and user are
	 * read back as objects. The category is also the key that
	 * BackendBusinessLayerService.doRedocSynchron uses to select a redoc backend.
	 */
	public interface ServiceRequestWrapper {
		Client getClient();

		ClientSessionTracking getTracking();

		Destination getDestination();

		User getUser();

		String getFinOrVin();

		String getActionCode();

		void setDestination(String description, String ecuId);

		void setUserData(String userId, Optional<List<String>> organisationIds);

		String getCategory();

		void setCategory(String category);

		String getSeries();

		void setSeries(String series);

		String getModelDesignation();

		void setModelDesignation(String modelDesignation);
	}

	public interface Task {
		String getMode();

		String getProcess();

		String getStep();

		void setMode(String mode);

		void setProcess(String process);

		void setStep(String step);

	}

	public interface User {
		String getUserId();

		void setUserId(String userId);

		List<String> getOrganisationIds();
	}

}
