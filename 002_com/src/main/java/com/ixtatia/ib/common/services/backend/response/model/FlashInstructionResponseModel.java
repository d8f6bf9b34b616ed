/*
 * Implements the flash view over a target-state response and a list of ECU names, both given at
 * construction. Update applications and the ECU target-state list are delegated straight to the
 * response. The flashable and flash-demand flags are read from the response's entry for one
 * Diogenes name. An ECU without an entry yields an empty Optional, which keeps "not in the
 * response" distinct from false.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Optional;

public class FlashInstructionResponseModel implements IFlashInstructionResponse {

    private final BackendResponseData.GetTargetStateResponse getTargetStateResponse;
    /**
     * Stored as passed and not derived from the response here.
     */
    private final List<String> ecusWithUpdateCalculationResponse;

    public FlashInstructionResponseModel(BackendResponseData.GetTargetStateResponse getTargetStateResponse,
            List<String> ecusWithUpdateCalculationResponse) {
        this.getTargetStateResponse = getTargetStateResponse;
        this.ecusWithUpdateCalculationResponse = ecusWithUpdateCalculationResponse;
    }

    @Override
    public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getUpdateApplicationFor(String diogenesName) {
        return getTargetStateResponse.getFlashInstructions(diogenesName);
    }

    @Override
    public List<String> getEcusWithUpdateCalculationResponse() {
        return ecusWithUpdateCalculationResponse;
    }

    @Override
    public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateEcus() {
        return getTargetStateResponse.getEcuTargetStates();
    }

    @Override
    public Optional<Boolean> isFlashable(String diogenesName) {
        Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu> targetStateEcuOpt = getTargetStateFor(diogenesName);
        // Example: an ECU entry whose isFlashable is false gives Optional.of(false), while a name
        // absent from the response gives Optional.empty().
        if (targetStateEcuOpt.isPresent()) {
            return Optional.of(targetStateEcuOpt.get().isFlashable());
        }
        return Optional.empty();
    }

    @Override
    public Optional<Boolean> hasFlashDemand(String diogenesName) {
        Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu> targetStateEcuOpt = getTargetStateFor(diogenesName);
        if (targetStateEcuOpt.isPresent()) {
            return Optional.of(targetStateEcuOpt.get().hasFlashDemand());
        }
        return Optional.empty();
    }

    private Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateFor(String diogenesName) {
        // ofNullable turns the null returned for an unknown name into an empty Optional.
        return Optional.ofNullable(getTargetStateResponse.getEcuResponse(diogenesName));
    }

    @Override
    public String toString() {
        // Embeds the full response's own string form.
        return "FlashInstructionResponseModel [getTargetStateResponse=" + getTargetStateResponse
                + ", ecusWithUpdateCalculationResponse=" + ecusWithUpdateCalculationResponse + "]";
    }

}
