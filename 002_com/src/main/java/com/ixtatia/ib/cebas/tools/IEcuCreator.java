/*
 * Contract for creating an ECU from a diogenes name for a creation purpose, with the outcome
 * reported in an EcuCreatorResult.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuCreator {

    EcuCreatorResult createEcuByDiogenesName(String ecuToCreate, CreationPurpose purpose)
            throws EcuUtilityException, ControlFlowException;
}
