/*
 * Immutable request holding only a user ID; BaseDASRequest receives the request data's statistic
 * information, or null when the request is built from a plain user ID.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public final class MaintenanceRequest extends BaseDASRequest {

    private final String userId;

    public MaintenanceRequest(final String userId) {
        super(null);
        this.userId = userId;
    }

    /**
     * The bound requires data that also implements DasRequest.
     */
    public <T extends BackendRequestData.MaintenanceRequestData & BackendRequestData.DasRequest> MaintenanceRequest(T requestData) {
        super(requestData.getStatisticInformation());
        this.userId = requestData.getUserId();
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "MaintenanceRequest [userId=" + userId + "]";
    }
}
