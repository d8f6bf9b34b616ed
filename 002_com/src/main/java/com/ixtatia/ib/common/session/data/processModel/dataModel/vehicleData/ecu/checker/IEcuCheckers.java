package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * A checker tool for an ECU with predefined context. <br>
 * 
 *
 */
public interface IEcuCheckers {

	/**
	 * Check whether an addition coding check has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if additional coding check has to be planned,
	 *         {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	boolean shallCheckAdditionalCodingDemand(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Check whether coding has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if coding has to be planned, {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	boolean shallCodingBePlanned(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Check whether FBS4 has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if FBS4 has to be planned, {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	boolean shallFbs4BePlanned(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Check whether Flashing has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if Flashing has to be planned, {@code false} otherwise
	 */
	boolean shallFlashenBePlanned(IEcuBl ecu);

	/**
	 * Check whether Immobilizing has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if Immobilizing has to be planned, {@code false}
	 *         otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	boolean shallImmobilizerBePlanned(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Check whether relearning has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if relearning has to be planned, {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	boolean shallRelearningBePlanned(IEcuBl ecu) throws ControlFlowException;

	/**
	 * Returns all {@link EcuCodableChecker.CodingType}s that can be used by the given ECU to perform
	 * coding.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return list of all possible coding types for the given ECU
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	List<EcuCodableChecker.CodingType> getCodingTypes(IEcuBl ecu) throws ControlFlowException;
}
