/*
 * Stateless static factory that wraps raw equipment codes or a TTZ string in their data objects.
 * Being package-private, it is reachable only from this package, for example from
 * VehicleDataProvider.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.utils;

import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataTTZData;

import java.util.List;

final class VehicleDataDataCreator {

    /**
     * Private so the class is never instantiated.
     */
    private VehicleDataDataCreator() {
    }

    public static VehicleDataEquipmentCodesData createVehicleDataEquipmentCodesData(List<String> equipmentCodes) {

        return new VehicleDataEquipmentCodesData(equipmentCodes);
    }

    public static VehicleDataTTZData createVehicleDataTTZData(String ttz) {

        return new VehicleDataTTZData(ttz);
    }

}
