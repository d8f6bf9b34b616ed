/*
 * Holds the vehicle-level redoc response and a map of per-ECU redoc entries, both given at
 * construction, and exposes them through the redoc interface.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class RedocDataFromSwUpdateInstructionResponseModel implements IRedocDataFromSwUpdateInstructionResponse {

    private final IVehicleInstructionResponse vehicleRedocDataResponse;
    /**
     * Only the values are exposed; the string keys are not read anywhere in this class.
     */
    private final Map<String, EcuInstructionResponseRedocData> ecuRedocDataMap;

    public RedocDataFromSwUpdateInstructionResponseModel(IVehicleInstructionResponse vehicleRedocDataResponse,
            Map<String, EcuInstructionResponseRedocData> ecuRedocDataMap) {
        this.vehicleRedocDataResponse = vehicleRedocDataResponse;
        this.ecuRedocDataMap = ecuRedocDataMap;
    }

    @Override
    public IVehicleInstructionResponse getVehicleRedocDataFromSwUpdateInstructionResponse() {
        return vehicleRedocDataResponse;
    }

    @Override
    public List<IEcuInstructionResponseRedocData> getEcuInstructionRedocData() {
        // Copies the map's values into a new list on each call. The order follows the map's
        // iteration order, and changing the list leaves the map untouched, but the entries
        // themselves are shared.
        return Lists.newArrayList(ecuRedocDataMap.values());
    }

    @Override
    public String toString() {
        return "RedocDataFromSwUpdateInstructionResponseModel [vehicleRedocDataResponse=" + vehicleRedocDataResponse
                + ", ecuRedocDataMap=" + ecuRedocDataMap + "]";
    }

}
