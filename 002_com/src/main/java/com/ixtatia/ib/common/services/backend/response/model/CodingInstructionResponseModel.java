/*
 * Implements the coding view over a target-state response and a list of SCN data, both given at
 * construction. SCN data is found by the ECU Diogenes name stored inside each entry. The codeable
 * and coding-demand flags come from the response's entry for that ECU. An unknown name yields an
 * empty Optional rather than an exception.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;

import java.util.List;
import java.util.Optional;

public class CodingInstructionResponseModel implements ICodingInstructionResponse {

    private final BackendResponseData.GetTargetStateResponse getTargetStateResponse;
    private final List<IScnData> scnDataList;

    public CodingInstructionResponseModel(BackendResponseData.GetTargetStateResponse targetStateResponse, List<IScnData> scnDataList) {
        this.getTargetStateResponse = targetStateResponse;
        this.scnDataList = scnDataList;
    }

    @Override
    public Optional<IScnData> getScnData(String diogenesName) {
        // Entries with null MScnData or null ECU data are dropped before compare runs, so compare
        // never dereferences them. If names repeat, the first match in list order wins.
        return scnDataList.stream().filter(scnData -> scnData.getMScnData() != null)
                .filter(scnData -> scnData.getMScnData().getEcuData() != null)
                .filter(scnData -> compare(diogenesName, scnData)).findFirst();
    }

    @Override
    public List<IScnData> getScnDataList() {
        // Returns the list as given, not a copy.
        return scnDataList;
    }

    @Override
    public Optional<Boolean> isCodeable(String diogenesName) {
        Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu> targetStateEcuOpt = getTargetStateFor(diogenesName);
        if (targetStateEcuOpt.isPresent()) {
            return Optional.of(targetStateEcuOpt.get().isCodeable());
        }
        return Optional.empty();
    }

    @Override
    public Optional<Boolean> hasCodingDemand(String diogenesName) {
        Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu> targetStateEcuOpt = getTargetStateFor(diogenesName);
        if (targetStateEcuOpt.isPresent()) {
            return Optional.of(targetStateEcuOpt.get().hasCodingDemand());
        }
        return Optional.empty();
    }

    private Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateFor(String diogenesName) {
        // A null from getEcuResponse, meaning the name is not in the response, becomes an empty
        // Optional.
        return Optional.ofNullable(getTargetStateResponse.getEcuResponse(diogenesName));
    }

    private boolean compare(String diogenesName, IScnData scnData) {
        String diogenesName2 = scnData.getMScnData().getEcuData().getDiogenesName();
        // Exact, case-sensitive match between the requested name and the one in the ECU data.
        return diogenesName.equals(diogenesName2);
    }

}
