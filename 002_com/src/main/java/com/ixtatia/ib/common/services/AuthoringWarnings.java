package com.ixtatia.ib.common.services;

import com.ixtatia.ib.infrastructure.backend.BackendCommons;

/**
 * Interface providing a few authoring-specific warnings to the frontend.
 */
public interface AuthoringWarnings {

    /**
     * Checks whether redoc should be performed for the given service request.
     *
     * @param serviceRequest provide service request
     * @return <code>true</code> if redoc is performable, <code>false</code> otherwise
     */
    boolean shouldDoRedoc(BackendCommons.ServiceRequestWrapper serviceRequest);

    /**
     * The frontend passes the user information here to decide whether the Vedoc EDU feature is
     * enabled.
     */
    boolean enableVedocEduFeature(UserInformationServiceAccess userInformation);

}
