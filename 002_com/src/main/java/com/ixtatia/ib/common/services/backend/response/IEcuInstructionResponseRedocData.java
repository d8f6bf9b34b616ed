/*
 * Redoc data for one ECU named by Diogenes name: optional coding data and a list of flashware
 * entries.
 */
package com.ixtatia.ib.common.services.backend.response;

import java.util.List;
import java.util.Optional;

public interface IEcuInstructionResponseRedocData {

    String getDiogenesName();

    Optional<ICodingInstructionResponseRedocData> getCodingRedocData();

    List<IFlashwareInstructionResponseRedocData> getFlashwareRedocData();

}
