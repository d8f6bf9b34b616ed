/*
 * Per-ECU coding view of a target-state response, keyed by Diogenes name: SCN data, plus codeable
 * and coding-demand flags as Optionals.
 */
package com.ixtatia.ib.common.services.backend.response;

import com.ixtatia.ib.scn.datacontainer.IScnData;

import java.util.List;
import java.util.Optional;

public interface ICodingInstructionResponse {

    Optional<IScnData> getScnData(String diogenesName);

    List<IScnData> getScnDataList();

    Optional<Boolean> isCodeable(String diogenesName);

    Optional<Boolean> hasCodingDemand(String diogenesName);

}
