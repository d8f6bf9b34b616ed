/*
 * Gathers ECU part-number data for one vehicle and turns it into a snapshot request object.
 * Callers get an instance from the static factory, call addEcu once per ECU, and then call build,
 * which hands the vehicle id and the accumulated ECU list to a wrapper.
 */
package com.ixtatia.ib.infrastructure.backend;

import com.ixtatia.ib.infrastructure.ascc.wrapper.SnapshotWrapper;
import com.google.common.collect.Lists;

import java.util.List;

public final class SnapshotBuilder {
    private final String vehicleId;
    /**
     * getEcus returns this list itself, so anything a caller adds to it is also passed on by
     * build.
     */
    private final List<BackendRequestData.GetSussRequestData.SnaphotEcu> ecus;

    private SnapshotBuilder(final String voVehicleIdentificationNumber) {
        this.vehicleId = voVehicleIdentificationNumber;
        this.ecus = Lists.newArrayList();
    }

    public static SnapshotBuilder create(final String voVehicleIdentificationNumber) {
        return new SnapshotBuilder(voVehicleIdentificationNumber);
    }

    /**
     * Each call appends exactly one ECU. For example, one hardware number plus two software
     * numbers gives three details.
     */
    public void addEcu(final String voDiogenesPartName, final String voHardwarePartNumber,
            final List<String> voSoftwarePartNumbers) {

        final List<BackendRequestData.GetSussRequestData.SnaphotEcuDetail> ecuDetails =
                Lists.newArrayList();

        // hardware part number comes first, flagged as hardware
        ecuDetails.add(new SnapshotWrapper.SnaphotEcuDetailWrapper(voHardwarePartNumber, true));

        // software part numbers follow, flagged as non-hardware
        for (final String softwarePartNumber : voSoftwarePartNumbers) {
            ecuDetails.add(new SnapshotWrapper.SnaphotEcuDetailWrapper(softwarePartNumber, false));
        }

        this.ecus.add(new SnapshotWrapper.SnaphotEcuWrapper(voDiogenesPartName, ecuDetails));
    }

    public List<BackendRequestData.GetSussRequestData.SnaphotEcu> getEcus() {
        return ecus;
    }

    /**
     * Each call creates a new wrapper from the current vehicle id and ECU list.
     */
    public BackendRequestData.GetSussRequestData.Snapshot build() {
        return new SnapshotWrapper(vehicleId, ecus);
    }
}
