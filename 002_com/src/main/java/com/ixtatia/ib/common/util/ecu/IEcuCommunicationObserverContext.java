package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Gives an observer the list of observed ECUs and lets it stop and restart communication with each
 * one.
 */
public interface IEcuCommunicationObserverContext {

	List<IEcuBl> getObserverList();

	boolean isInterfaceConnected(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Gets the diogenes name of given observable ECU
	 *
	 * @param ecu the ECU to check
	 * @return the diogenes name of given observable ECU
	 * @throws ControlFlowException
	 */
	String getDiogenesName(final IEcuBl ecu) throws ControlFlowException;

	/**
	 * Stop and start each act on a single ECU and can fail with AsamAccessException.
	 */
	void stopCommunication(final IEcuBl ecu) throws AsamAccessException, ControlFlowException;

	void startCommunication(final IEcuBl ecu) throws AsamAccessException, ControlFlowException;

}
