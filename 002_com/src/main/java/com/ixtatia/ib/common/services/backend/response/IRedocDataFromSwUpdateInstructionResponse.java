/*
 * Redoc data taken from a software update instruction response: one vehicle-level part and a list
 * of per-ECU entries.
 */
package com.ixtatia.ib.common.services.backend.response;

import java.util.List;

public interface IRedocDataFromSwUpdateInstructionResponse {

    IVehicleInstructionResponse getVehicleRedocDataFromSwUpdateInstructionResponse();

    List<IEcuInstructionResponseRedocData> getEcuInstructionRedocData();

}
