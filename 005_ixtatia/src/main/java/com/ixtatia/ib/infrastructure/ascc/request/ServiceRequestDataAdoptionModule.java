/*
 * Copies the user, client, tracking and destination sections from a source request frame onto a
 * target frame, along with the organisation list, application, task and restrictions inside them.
 * Where the source lacks a part, a new empty one is set instead, so each of these eight parts is
 * given a non-null value on the target. The private getters only read the source and are evaluated
 * again on every call.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.xmlBind.ascFrame.ServiceRequestFrame;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.OrganisationsList;
import com.ixtatia.ascc.xmlBind.common.RestrictionsList;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.common.User;

class ServiceRequestDataAdoptionModule {

    private final ServiceRequestFrame sourceDTO;
    private final ServiceRequestFrame targetDTO;

    ServiceRequestDataAdoptionModule(ServiceRequestFrame sourceServiceRequestFrame, ServiceRequestFrame targetServiceRequestFrame) {
        this.sourceDTO = sourceServiceRequestFrame;
        this.targetDTO = targetServiceRequestFrame;
    }

    void copyDataFromSourceToTarget() {
        // Each parent section is set before its nested part is written through the target's
        // getter; reordering these calls would write into the target's previous, possibly null,
        // section.
        targetDTO.setUser(getUser());
        targetDTO.getUser().setOrganisationIDs(getOrganisationIDs());
        targetDTO.setClient(getClient());
        targetDTO.getClient().setApplication(getApplication());
        targetDTO.getClient().setTask(getTask());
        targetDTO.setTracking(getTracking());
        targetDTO.setDestination(getDestination());
        targetDTO.getDestination().setRestrictions(getRestrictions());
    }

    private RestrictionsList getRestrictions() {
        return getDestination().getRestrictions() != null ? getDestination().getRestrictions() : new RestrictionsList();
    }

    private Destination getDestination() {
        return sourceDTO.getDestination() != null ? sourceDTO.getDestination() : new Destination();
    }

    private ClientSessionTracking getTracking() {
        return sourceDTO.getTracking() != null ? sourceDTO.getTracking() : new ClientSessionTracking();
    }

    private Task getTask() {
        // Example: a source client with an application but no task keeps its application and gets
        // a new Task set on the client the target now holds.
        return getClient().getTask() != null ? getClient().getTask() : new Task();
    }

    private Application getApplication() {
        return getClient().getApplication() != null ? getClient().getApplication() : new Application();
    }

    private Client getClient() {
        return sourceDTO.getClient() != null ? sourceDTO.getClient() : new Client();
    }

    private OrganisationsList getOrganisationIDs() {
        return getUser().getOrganisationIDs() != null ? getUser().getOrganisationIDs() : new OrganisationsList();
    }

    private User getUser() {
        return sourceDTO.getUser() != null ? sourceDTO.getUser() : new User();
    }

}
