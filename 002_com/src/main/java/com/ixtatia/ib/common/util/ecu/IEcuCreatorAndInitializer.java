/*
 * Creates and initializes an ECU for a Diogenes name and creation purpose. The outcome comes back
 * as an EcuCreatorResult, and failures are thrown as EcuUtilityException.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuCreatorAndInitializer {

	EcuCreatorResult createAndInitEcuFor(String diogenesName, CreationPurpose creationPurpose) throws EcuUtilityException, ControlFlowException;
}
