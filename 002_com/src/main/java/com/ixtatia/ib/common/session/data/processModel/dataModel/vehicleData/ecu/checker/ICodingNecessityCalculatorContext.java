package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.types.EcuBusinessCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface for read only access to the ECU data needed to calculate the coding
 * necessity.<br>
 * 
 *
 */
interface ICodingNecessityCalculatorContext {

	/**
	 * Together with isShallFlashenBePlanned, this decides skip condition (3): a bootloader ECU
	 * without planned flashing skips the additional coding check.
	 */
	boolean isBootloader() throws ControlFlowException;

	boolean isShallFlashenBePlanned();

	EcuBusinessCase getEcuBusinessCase();

	boolean isSaveCodingTried() throws ControlFlowException;

	/**
	 * False makes AdditionalCodingNecessityEvaluation skip before any other query.
	 */
	boolean isEcuUsesSCN() throws ControlFlowException;

	boolean isManualCodingRequiredMIS() throws ControlFlowException;

	boolean isAnyManualCodingRequired() throws ControlFlowException;


	/**
	 * Indicates whether coding is forced after programming for this ECU.
	 * 
	 * @return {@code true} if coding is forced after programming
	 * @throws ControlFlowException
	 */
	boolean isForceCodingAfterProgramming() throws ControlFlowException;

	boolean isMustBeCodedDueToCodingDependency();

	boolean isMasterEcu();

	boolean isForceCodingForDependentEcu() throws ControlFlowException;

	/**
	 * 
	 * @return {@code true} if merge coding is required
	 * @throws ControlFlowException
	 */
	boolean isMergeCodingRequired() throws ControlFlowException;

	boolean isProgrammingRecommended();

	/**
	 * True suppresses the additional coding check for the ECU.
	 */
	boolean hasFlashwareCalculationError();

	boolean hasAdditionalCodingDemandDetected();

}
