package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * A checker tool for an ECU with predefined context. <br>
 * 
 *
 */
public class EcuCheckers implements IEcuCheckers {

	private final EcuPlannedActionsChecker ecuPlannedActionChecker;
	private final EcuCodableChecker ecuCodableChecker;


	/**
	 * Creates an instance of the ECU checkers with the given context.
	 * 
	 * @param context
	 *            context in which this checker is used.
	 */
	public EcuCheckers(EcuCheckersContext context) {
		// Both checkers are obtained once, here. EcuCheckersContext builds new instances on every
		// getter call, so each EcuCheckers holds its own pair.
		this.ecuPlannedActionChecker = context.getEcuPlannedActionChecker();
		this.ecuCodableChecker = context.getCodableChecker();
	}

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
	@Override
	public boolean shallCheckAdditionalCodingDemand(final IEcuBl ecu) throws ControlFlowException {
		// Each call builds a fresh evaluation context, and nothing is cached between calls.
		return ecuPlannedActionChecker.shallCheckAdditionalCodingDemand(ecu);
	}

	/**
	 * Check whether coding has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if coding has to be planned, {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	@Override
	public boolean shallCodingBePlanned(IEcuBl ecu) throws ControlFlowException {
		// The checker first evaluates shallFlashenBePlanned for this ECU and passes that result
		// into the coding calculation.
		return ecuPlannedActionChecker.shallCodingBePlanned(ecu);
	}

	/**
	 * Check whether FBS4 has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if FBS4 has to be planned, {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	@Override
	public boolean shallFbs4BePlanned(IEcuBl ecu) throws ControlFlowException {
		// Returns false whenever the ECU has a flashware calculation error, regardless of FBS4
		// relevance.
		return ecuPlannedActionChecker.shallFbs4BePlanned(ecu);
	}

	/**
	 * Check whether Flashing has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if Flashing has to be planned, {@code false} otherwise
	 */
	@Override
	public boolean shallFlashenBePlanned(IEcuBl ecu) {
		// True exactly when programming is recommended for the ECU. This is the only check here
		// that declares no ControlFlowException.
		return ecuPlannedActionChecker.shallFlashenBePlanned(ecu);
	}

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
	@Override
	public boolean shallImmobilizerBePlanned(IEcuBl ecu) throws ControlFlowException {
		// Returns false whenever the ECU has a flashware calculation error, regardless of
		// immobilizer relevance.
		return ecuPlannedActionChecker.shallImmobilizerBePlanned(ecu);
	}

	/**
	 * Check whether relearning has to be planned for the given ECU.
	 * 
	 * @param ecu
	 *            ecu under test
	 * @return {@code true} if relearning has to be planned, {@code false} otherwise
	 * @throws ControlFlowException
	 *             if the check fails
	 */
	@Override
	public boolean shallRelearningBePlanned(IEcuBl ecu) throws ControlFlowException {
		// Returns false whenever the ECU has a flashware calculation error, regardless of
		// relearning relevance.
		return ecuPlannedActionChecker.shallRelearningBePlanned(ecu);
	}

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
	@Override
	public List<EcuCodableChecker.CodingType> getCodingTypes(final IEcuBl ecu) throws ControlFlowException {
		// Returns a new list on each call, possibly empty, with SCN listed before MANUAL.
		return ecuCodableChecker.getCodingTypes(ecu);
	}
}
