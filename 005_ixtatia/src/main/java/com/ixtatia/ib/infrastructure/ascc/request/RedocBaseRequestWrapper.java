/*
 * Gives each backend request type a new ServiceRequest whose body is the given request object and
 * whose user, client, tracking and destination headers come from a source request, with empty ones
 * filled in where the source has none. Subclasses build the body and work on it through
 * getRequestBo. Callers reach the headers through the BackendCommons wrappers returned here, or
 * through setDestination and setUserData.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.service.catalog.IServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ClientSessionTrackingWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ClientWrapper;
import com.ixtatia.ib.infrastructure.ascc.wrapper.DestinationWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

import java.util.List;
import java.util.Optional;

public abstract class RedocBaseRequestWrapper<T extends IServiceRequest> implements BackendCommons.ServiceRequestWrapper {

    /**
     * Always a new frame of its own; the constructor's source only supplies the header data.
     */
    private final ServiceRequest<T> serviceRequest = new ServiceRequest<>();
    private final T requestBo;

    protected RedocBaseRequestWrapper(ServiceRequest<T> sourceServiceRequest, T requestBo) {
        serviceRequest.setServiceRequestBO(requestBo);
        this.requestBo = requestBo;
        // Runs last, and afterwards user, client, tracking and destination are set, so
        // setDestination and setUserData can call into them without null checks.
        copyDataFromSourceToTarget(sourceServiceRequest, serviceRequest);
    }

    public final ServiceRequest<T> getServiceRequest() {
        return serviceRequest;
    }


    @Override
    public final BackendCommons.Client getClient() {
        // Each call builds a new wrapper around whatever client the request holds at that moment.
        return new ClientWrapper(serviceRequest.getClient());
    }

    @Override
    public final BackendCommons.ClientSessionTracking getTracking() {
        return new ClientSessionTrackingWrapper(serviceRequest.getTracking());
    }

    @Override
    public final BackendCommons.Destination getDestination() {
        return new DestinationWrapper(serviceRequest.getDestination());
    }

    /**
     * Overwrites only action and service on the destination the constructor put in place;
     * restrictions and other fields stay as copied.
     */
    public final void setDestination(String action, String service) {
        serviceRequest.getDestination().setAction(action);
        serviceRequest.getDestination().setService(service);
    }

    protected final T getRequestBo() {
        return requestBo;
    }


    /**
     * Relies on the constructor having set a user with an organisation list, which it always does.
     * The ids are added to those already present; the user id is replaced.
     */
    @Override
    public final void setUserData(String userId, Optional<List<String>> organisationIds) {
        serviceRequest.getUser().setUserID(userId);
        if (organisationIds.isPresent()) {
            serviceRequest.getUser().getOrganisationIDs().getOrganisationID().addAll(organisationIds.get());
        }
    }

    private void copyDataFromSourceToTarget(ServiceRequest<T> sourceServiceRequest, ServiceRequest<T> targetServiceRequest) {
        new ServiceRequestDataAdoptionModule(sourceServiceRequest, targetServiceRequest).copyDataFromSourceToTarget();
    }

}
