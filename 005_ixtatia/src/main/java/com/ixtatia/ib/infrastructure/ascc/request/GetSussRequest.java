/*
 * Converts backend GetSussRequestData into the ssus v1xx JSON model once, at construction, keeping
 * the symptom ids as given and building new VehicleInfo and Snapshot objects. The snapshot is
 * built top-down: createSnapshot copies the vehicle id and calls createEcus. createEcus then calls
 * createEcuDetails for each backend ECU before creating its Ecu. The getters return these built
 * objects, so the mapping is not repeated on access.
 */
package com.ixtatia.ib.infrastructure.ascc.request;

import com.ixtatia.ascc.json.ssus.v1xx.Ecu;
import com.ixtatia.ascc.json.ssus.v1xx.EcuDetail;
import com.ixtatia.ascc.json.ssus.v1xx.Snapshot;
import com.ixtatia.ascc.json.ssus.v1xx.VehicleInfo;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.google.common.collect.Lists;

import java.util.List;

public class GetSussRequest extends Request {
    private final List<String> symptomIds;
    private final VehicleInfo vehicleInfo;
    private final Snapshot snapshot;

    private GetSussRequest(List<String> symptomIds, BackendRequestData.GetSussRequestData.VehicleInfo vehicleInfo,
            BackendRequestData.GetSussRequestData.Snapshot snapshot) {
        // The symptom id list is stored as given, not copied.
        this.symptomIds = symptomIds;
        // The helpers read only their arguments, not fields, so calling them here does not depend
        // on field assignment order. A null vehicleInfo or snapshot throws NullPointerException on
        // its first getter.
        this.vehicleInfo = createVehicleInfo(vehicleInfo);
        this.snapshot = createSnapshot(snapshot);
    }

    public GetSussRequest(BackendRequestData.GetSussRequestData requestData) {
        this(
                requestData.getSymptomIds(),
                requestData.getVehicleInfo(),
                requestData.getSnapshot());
    }

    private VehicleInfo createVehicleInfo(BackendRequestData.GetSussRequestData.VehicleInfo vehicleInfo) {
        VehicleInfo result = new VehicleInfo();
        result.setCodes(vehicleInfo.getCodes());
        result.setPlant(vehicleInfo.getPlant());
        // The model's setTiz receives the backend value from getTtz.
        result.setTiz(vehicleInfo.getTtz());
        result.setModel(vehicleInfo.getModel());
        return result;
    }

    private Snapshot createSnapshot(BackendRequestData.GetSussRequestData.Snapshot snapshot) {
        Snapshot result = new Snapshot();
        result.setVehicleid(snapshot.getVehicleId());
        List<Ecu> ecus = createEcus(snapshot.getEcus());
        result.setEcus(ecus);
        return result;
    }

    /**
     * Builds a new mutable list in input order. An empty input gives an empty list, and a null
     * list throws NullPointerException when the loop starts.
     */
    private List<Ecu> createEcus(List<BackendRequestData.GetSussRequestData.SnaphotEcu> ecuWrappers) {
        List<Ecu> result = Lists.newArrayList();
        for (BackendRequestData.GetSussRequestData.SnaphotEcu ecuWrapper : ecuWrappers) {
            List<EcuDetail> details = createEcuDetails(ecuWrapper.getDetails());
            Ecu newEcu = new Ecu();
            newEcu.setName(ecuWrapper.getName());
            newEcu.setDetails(details);
            result.add(newEcu);
        }
        return result;
    }

    private List<EcuDetail> createEcuDetails(List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> ecuDetailWrappers) {
        List<EcuDetail> result = Lists.newArrayList();
        for (BackendRequestData.GetSussRequestData.SnaphotEcuDetail detailWrapper : ecuDetailWrappers) {
            EcuDetail newDetail = new EcuDetail();
            newDetail.setObjectnumber(detailWrapper.getObjectnumber());
            // A two-way choice: for example, a detail whose isHardware is true becomes
            // TypeEnum.HARDWARE, and any other becomes SOFTWARE; no third type is produced.
            if (detailWrapper.isHardware()) {
                newDetail.setType(EcuDetail.TypeEnum.HARDWARE);
            } else {
                newDetail.setType(EcuDetail.TypeEnum.SOFTWARE);
            }
            result.add(newDetail);
        }
        return result;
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
}
