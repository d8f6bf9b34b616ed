/*
 * Holds one TTZ string taken from the vehicle information response, stored as given, null
 * included.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.models;

public class VehicleDataTTZData {

    private final String ttz;

    public VehicleDataTTZData(String ttz) {
        this.ttz = ttz;
    }

    public String getTtz() {
        return ttz;
    }

    @Override
    public String toString() {
        return "VehicleDataTTZData [ttz=" + ttz + "]";
    }
}
