package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Per-ECU helpers for redocumentation: presence state, communication status and resolution of the
 * diogenes name.
 */
public interface IEcuRedocUtil {

	/**
	 * True only when the ECU presence state equals Normal.
	 */
	boolean isPresenceStateNormalFor(IEcuBl ecu);

	boolean isEcuInCommunication(final IEcuBl ecu) throws ControlFlowException;

	/**
	 * Returns the ECU diogenes name for redocumentation.
	 * If none is stored, it will be read from ECU.
	 * 
	 * @param ecu
	 *            the ecu from which the diogenes name is read
	 * @return
	 * @throws ControlFlowException
	 */
	String getDiogenesNameForRedocFor(final IEcuBl ecu) throws ControlFlowException;

	/**
	 * 
	 * @param ecu
	 * @return valid diogenes name for redocumentation or last known diogenes name if no valid name is yet available.
	 */
	String getDiogenesNameForRedocToLog(final IEcuBl ecu) throws ControlFlowException;
}
