/*
 * Flash view of a target-state response: update applications and flashable and flash-demand flags
 * per Diogenes name, the target-state ECU list, and the names of ECUs with an update calculation
 * response.
 */
package com.ixtatia.ib.common.services.backend.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Optional;

public interface IFlashInstructionResponse {

    List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getUpdateApplicationFor(String diogenesName);

    List<String> getEcusWithUpdateCalculationResponse();

    List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateEcus();

    Optional<Boolean> isFlashable(String diogenesName);

    Optional<Boolean> hasFlashDemand(String diogenesName);

}
