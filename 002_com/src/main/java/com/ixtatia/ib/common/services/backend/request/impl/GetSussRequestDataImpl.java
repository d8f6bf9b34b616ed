/*
 * Request data for a GetSuss backend call: a list of symptom ids plus VehicleInfo and Snapshot
 * objects, all passed through unchanged under the GetSussRequestData usecase. toString relies on
 * each held object's own toString, so its output depends on VehicleInfo and Snapshot.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

class GetSussRequestDataImpl extends BaseRequestData implements BackendRequestData.GetSussRequestData {

    private final List<String> symptomIds;
    private final VehicleInfo vehicleInfo;
    private final Snapshot snapshot;

    /**
     * The symptomIds reference is kept as passed, and no null or empty check is made.
     */
    public GetSussRequestDataImpl(List<String> symptomIds, VehicleInfo vehicleInfo, Snapshot snapshot) {
        super(GetSussRequestData.usecase);
        this.symptomIds = symptomIds;
        this.vehicleInfo = vehicleInfo;
        this.snapshot = snapshot;
    }

    public List<String> getSymptomIds() {
        return symptomIds;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public Snapshot getSnapshot() {
        return snapshot;
    }

    @Override
    public String toString() {
        return "GetSussRequestDataImpl [symptomIds=" + symptomIds + ", vehicleInfo=" + vehicleInfo + ", snapshot="
                + snapshot + "]";
    }

}
