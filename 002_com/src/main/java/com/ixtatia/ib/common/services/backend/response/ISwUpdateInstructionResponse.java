/*
 * Combined software update instruction response: ECU names, the raw target-state ECU entry per
 * Diogenes name, the flash, coding and vehicle sub-views, and optional DTL data per ECU, either
 * one at a time or as a map keyed by name.
 */
package com.ixtatia.ib.common.services.backend.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface ISwUpdateInstructionResponse {

    List<String> getEcuNames();

    BackendResponseData.GetTargetStateResponse.TargetStateEcu getEcuResponse(String diogenesName);

    IFlashInstructionResponse getFlashInstResp();

    ICodingInstructionResponse getCodingInstResp();

    IVehicleInstructionResponse getVehicleInstResp();

    Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl(String diogenesName);

    Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> getDtls();

}
