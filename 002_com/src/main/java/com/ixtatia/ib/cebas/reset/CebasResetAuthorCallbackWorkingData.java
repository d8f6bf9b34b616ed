package com.ixtatia.ib.cebas.reset;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * This class provides an interface to pass data between processors that are involved when cebas
 * requests read access authorization during a cebas cleanup.
 */
public class CebasResetAuthorCallbackWorkingData {

	/**
	 * The ECU is fixed per instance, so every processor that gets this object works on the same
	 * ECU.
	 */
	private final IEcuBl ecu;

	/**
	 * Default constructor.
	 * 
	 * @param ecu
	 *        to apply the read access authorization for
	 */
	public CebasResetAuthorCallbackWorkingData(final IEcuBl ecu) {
		this.ecu = ecu;
	}

	/**
	 * Getter for the ecu the authorization will be applied for
	 * 
	 * @return
	 *         ecu
	 */
	public IEcuBl getEcu() {
		return this.ecu;
	}

}
