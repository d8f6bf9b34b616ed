/*
 * Contract for classifying a failed coding check of an ECU by its active variant; implementations
 * may throw ControlFlowException from ECU service lookups.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IScnCsCheckExceptions
{
	ScnCheckErrorClassification getErrorClassificationForActiveVariant(IEcuBl ecu) throws ControlFlowException;
}
