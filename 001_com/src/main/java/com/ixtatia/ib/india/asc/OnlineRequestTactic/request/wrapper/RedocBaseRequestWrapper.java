/*
 * Base for wrappers that place a service-specific request object T inside a new ServiceRequest
 * envelope. The envelope's client, tracking, destination and user parts are exposed through
 * backend interfaces. The constructor stores T, attaches it to the envelope, then fills every
 * missing nested part with an empty instance, so the getters and setters can dereference those
 * parts without null checks. Subclasses reach the request object through requestBo.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.request.wrapper;

import com.ixtatia.ascc.service.catalog.IServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.RestrictionsList;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.common.User;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.backendRequestResponse.BackendCommons;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.ClientSessionTrackingWrapper;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.ClientWrapper;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.RedocRequest;

import java.util.List;
import java.util.Optional;

public abstract class RedocBaseRequestWrapper<T extends IServiceRequest> extends RedocRequest
		implements BackendCommons.ServiceRequestWrapper {

	/**
	 * Created in the constructor and owned by this wrapper. getServiceRequest hands out this same
	 * instance.
	 */
	private final ServiceRequest<?> serviceRequest;

	protected final T requestBo;

	protected RedocBaseRequestWrapper(final T requestBO) {
		super();

		this.serviceRequest = new ServiceRequest();

		this.requestBo = requestBO;
		this.serviceRequest.setServiceRequestBO(requestBO);

		// Must run after the envelope is created. It only fills null slots, so any parts
		// ServiceRequest creates on its own are kept.
		presetMissingValues();
	}

	/**
	 * Each check creates an object only when its slot is null. Parents are filled before their
	 * children, because the organisation list hangs off the user, application and task off the
	 * client, and restrictions off the destination.
	 */
	private void presetMissingValues() {
		if (this.serviceRequest.getUser() == null) {
			this.serviceRequest.setUser(new User());
		}

		if (this.serviceRequest.getUser().getOrganisationIDs() == null) {
			this.serviceRequest.getUser().setOrganisationIDs(new OrganisationsList());
		}

		if (this.serviceRequest.getClient() == null) {
			this.serviceRequest.setClient(new Client());
		}

		if (this.serviceRequest.getClient().getApplication() == null) {
			this.serviceRequest.getClient().setApplication(new Application());
		}

		if (this.serviceRequest.getClient().getTask() == null) {
			this.serviceRequest.getClient().setTask(new Task());
		}
		if (this.serviceRequest.getTracking() == null) {
			this.serviceRequest.setTracking(new ClientSessionTracking());
		}
		if (this.serviceRequest.getDestination() == null) {
			this.serviceRequest.setDestination(new Destination());
		}
		if (this.serviceRequest.getDestination().getRestrictions() == null) {
			this.serviceRequest.getDestination().setRestrictions(new RestrictionsList());
		}
	}

	public final ServiceRequest<?> getServiceRequest() {
		return serviceRequest;
	}

	@Override
	public final BackendCommons.Client getClient() {
		// Each call builds a new wrapper around the envelope's current client. Wrappers from
		// separate calls are distinct objects but share the same underlying data.
		return new ClientWrapper(this.serviceRequest.getClient());
	}

	@Override
	public final BackendCommons.ClientSessionTracking getTracking() {
		return new ClientSessionTrackingWrapper(this.serviceRequest.getTracking());
	}

	@Override
	public final BackendCommons.Destination getDestination() {
		return new DestinationWrapper(this.serviceRequest.getDestination());
	}

	@Override
	public final BackendCommons.User getUser() {
		return new UserWrapper(this.serviceRequest.getUser());
	}

	@Override
	public final void setDestination(final String action, final String service) {
		this.serviceRequest.getDestination().setAction(action);
		this.serviceRequest.getDestination().setService(service);
	}

	@Override
	public final void setUserData(final String userId, final Optional<List<String>> optCompanyIds) {
		final com.ixtatia.ascc.xmlBind.common.User user = this.serviceRequest.getUser();
		user.setUserID(userId);
		// The user id is overwritten on every call, but company ids are added with addAll after
		// any ids already in the organisation list. Calling this twice therefore accumulates both
		// lists. An empty Optional leaves existing ids untouched, and a null Optional throws
		// NullPointerException.
		if (optCompanyIds.isPresent()) {
			user.getOrganisationIDs().getOrganisationID().addAll(optCompanyIds.get());
		}
	}
}
