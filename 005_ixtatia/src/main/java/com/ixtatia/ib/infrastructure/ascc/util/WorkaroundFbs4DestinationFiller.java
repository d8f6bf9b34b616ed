package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Destination;

/**
 * Applies the fbs4 service and the given action to the Destination
 * section of an outgoing ASCC request.
 *
 */
public final class WorkaroundFbs4DestinationFiller {

    private WorkaroundFbs4DestinationFiller() {
        // utility class no ctor
    }

    /**
     * Replaces any destination already set on the request. The service is always fbs4, and the
     * action is taken as given, null included.
     */
    public static void fill(ServiceRequest<?> request, String usecaseAction) {
        Destination destination = new Destination();
        destination.setService("fbs4");
        destination.setAction(usecaseAction);
        request.setDestination(destination);
    }
}
