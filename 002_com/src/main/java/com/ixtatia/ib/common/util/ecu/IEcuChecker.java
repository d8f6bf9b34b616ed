package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Implementations signal an unusable ECU by throwing rather than by returning a flag.
 */
public interface IEcuChecker {

	/**
	 * Ensures that the given ECU is usable.
	 *
	 * @param ecu the {@link IEcuBl} to check
	 * @throws EcuUtilityException if an error may occurred at the process of checking the ecu
	 * @throws ControlFlowException
	 */
	void ensureEcuUsable(IEcuBl ecu) throws EcuUtilityException, ControlFlowException;

}
