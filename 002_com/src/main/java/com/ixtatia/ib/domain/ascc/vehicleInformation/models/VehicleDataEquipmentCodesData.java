/*
 * Immutable holder for a vehicle's equipment codes as plain strings; the list reference is kept
 * exactly as passed, with no copy made.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.models;

import java.util.List;

public class VehicleDataEquipmentCodesData {

    private final List<String> equipmentCodes;

    public VehicleDataEquipmentCodesData(List<String> equipmentCodes) {
        this.equipmentCodes = equipmentCodes;
    }

    public List<String> getEquipmentCodes() {
        return equipmentCodes;
    }

    @Override
    public String toString() {
        return "VehicleDataEquipmentCodesData [equipments=" + equipmentCodes + "]";
    }
}
