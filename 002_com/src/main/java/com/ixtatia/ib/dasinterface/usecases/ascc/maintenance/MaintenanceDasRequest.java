/*
 * Extends the common request with only a user id string, which stays null until setUserId runs.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.maintenance;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

/**
 * Request of the backend maintenance information for a user.
 */
public class MaintenanceDasRequest extends AsccCommonDasRequest {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
