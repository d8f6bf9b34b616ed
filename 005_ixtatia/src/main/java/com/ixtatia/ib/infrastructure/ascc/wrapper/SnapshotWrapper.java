/*
 * Holds a vehicle snapshot for the SUSS request as plain values rather than a wrapped binding
 * object. A snapshot has a vehicle id plus a list of ECUs, each ECU has a name and a list of
 * details, and each detail has an object number and a hardware flag. All three classes only store
 * what their constructors receive and return it unchanged.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

import java.util.List;

public class SnapshotWrapper implements BackendRequestData.GetSussRequestData.Snapshot {

    private final String vehicleId;
    /**
     * The list reference is kept as given, so any later change the caller makes to that list shows
     * up through getEcus.
     */
    private final List<BackendRequestData.GetSussRequestData.SnaphotEcu> ecus;

    public static class SnaphotEcuDetailWrapper implements BackendRequestData.GetSussRequestData.SnaphotEcuDetail {

        private final String objectNumber;
        private final boolean isHardware;

        public SnaphotEcuDetailWrapper(String objectNumber, boolean isHardware) {
            this.objectNumber = objectNumber;
            this.isHardware = isHardware;
        }

        @Override
        public String getObjectnumber() {
            return this.objectNumber;
        }

        @Override
        public boolean isHardware() {
            return this.isHardware;
        }
    }

    public static class SnaphotEcuWrapper implements BackendRequestData.GetSussRequestData.SnaphotEcu {

        private final String name;
        /**
         * Stored as passed in the same way: the caller's list is shared rather than copied, and a
         * null list stays null.
         */
        private final List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> details;

        public SnaphotEcuWrapper(String name, List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> details) {
            this.name = name;
            this.details = details;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> getDetails() {
            return this.details;
        }
    }

    public SnapshotWrapper(String vehicleId, List<BackendRequestData.GetSussRequestData.SnaphotEcu> ecus) {
        this.vehicleId = vehicleId;
        this.ecus = ecus;
    }

    @Override
    public String getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public List<BackendRequestData.GetSussRequestData.SnaphotEcu> getEcus() {
        return this.ecus;
    }
}
