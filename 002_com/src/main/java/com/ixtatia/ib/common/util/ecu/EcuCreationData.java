package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.car.IbEcuToolIF;

import java.util.Optional;

/**
 * A holder for data related to the creation of an {@link IEcuBl}
 */
public class EcuCreationData {
	/**
	 * Immutable holder; every value is fixed at construction.
	 */
	private final IbEcuToolIF ecuTool;
	private final String optEcuToCreateDiogenesName;
	private final boolean isMasterEcu;
	private final IEcuBl newCreatedEcu;

	/**
	 * Constructor
	 * 
	 * @param ecuToInit the {@link IEcuBl} to initialize
	 * @param ecuTool the {@link IbEcuToolIF}
	 * @param optEcuToCreateDiogenesName the optional Diogenes name
	 * @param isMasterEcu {@code true} if the ECU is a master ECU
	 */
	public EcuCreationData(final IEcuBl ecuToInit, final IbEcuToolIF ecuTool, final String optEcuToCreateDiogenesName,
			final boolean isMasterEcu) {
		// The ECU passed in as the one to initialize is what getNewCreatedEcu returns.
		this.newCreatedEcu = ecuToInit;
		this.ecuTool = ecuTool;
		this.optEcuToCreateDiogenesName = optEcuToCreateDiogenesName;
		this.isMasterEcu = isMasterEcu;
	}

	/**
	 * Get the newly created and initialized ecu
	 * 
	 * @return the newly created and initialized ECU
	 */
	public IEcuBl getNewCreatedEcu() {
		return newCreatedEcu;
	}

	/**
	 * Get the ecu IF-Tool.
	 * 
	 * @return the {@link IbEcuToolIF}
	 */
	public IbEcuToolIF getEcuTool() {
		return ecuTool;
	}

	/**
	 * Get the optional ecu diogenes name.
	 * 
	 * @return the optional ecu Diogenes name
	 */
	public Optional<String> getOptEcuToCreateDiogenesName() {
		// A null name passed to the constructor comes back as an empty Optional, never as null.
		return Optional.ofNullable(optEcuToCreateDiogenesName);
	}

	/**
	 * Is ECU a master ECU
	 * 
	 * @return {@code true} if the ECU is a master ECU otherwise {@code false}
	 */
	public boolean isMasterEcu() {
		return isMasterEcu;
	}
}
