/*
 * Package-private contract that creates an ECU by its Diogenes name and returns the localised name
 * for a Diogenes name.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IEcuUtility {

	EcuCreatorResult createEcuByDiogenesName(String diogenesName) throws EcuUtilityException, ControlFlowException;

	String getLocalisedEcuName(String diogenesName) throws EcuUtilityException, ControlFlowException;
}
