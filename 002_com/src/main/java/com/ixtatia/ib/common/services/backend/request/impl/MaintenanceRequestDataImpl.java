/*
 * Request data for a maintenance backend call that carries only a user id, tagged with the
 * MaintenanceRequestData usecase, and toString shows that id.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class MaintenanceRequestDataImpl extends BaseRequestData implements BackendRequestData.MaintenanceRequestData {

    private final String userId;

    public MaintenanceRequestDataImpl(String userId) {
        super(MaintenanceRequestData.usecase);
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "MaintenanceRequestDataImpl [userId=" + userId + "]";
    }
}
