/*
 * Copies client metadata from a DAS request into the client data that goes with backend requests.
 * Platform, task mode, process and step, and application name, patch and version come from the
 * request's client. Session and request IDs come from its tracking block.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Application;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Client;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.ClientSessionTracking;
import com.ixtatia.ib.dasinterface.usecases.ascc.common.Task;

final class DASRequestUtil {

    /**
     * Private, so the class is used only through its static method.
     */
    private DASRequestUtil() {
    }

    /**
     * Expects the client, its task and application, and the tracking block to be non-null. A null
     * at any level throws NullPointerException partway through and leaves clientData partly
     * filled.
     */
    public static void transferDasMetadata(final AsccCommonDasRequest dasRequest,
            final RequestClientDataImpl clientData) {
        final Client client = dasRequest.getClient();
        clientData.setPlatform(client.getPlatform());

        final Task task = client.getTask();
        clientData.setTaskMode(task.getMode());
        clientData.setTaskProcess(task.getProcess());
        clientData.setTaskStep(task.getStep());

        final Application application = client.getApplication();
        clientData.setAppName(application.getName());
        clientData.setAppPatch(application.getPatch());
        clientData.setAppVersion(application.getVersion());

        final ClientSessionTracking tracking = dasRequest.getTracking();
        clientData.setSessionId(tracking.getSessionID());
        clientData.setRequestId(tracking.getRequestID());
    }
}
