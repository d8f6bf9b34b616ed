/*
 * Holds the ECUs that were initialized together with the names of unavailable ECUs. Both lists are
 * stored and returned as passed, without copying.
 */
package com.ixtatia.ib.common.util.ecu;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public class EcusInitializerResult {

	private final List<IEcuBl> initializedEcus;
	private final List<String> unavailableEcus;

	public EcusInitializerResult(List<IEcuBl> initializedEcus, List<String> unavailableEcus) {
		this.initializedEcus = initializedEcus;
		this.unavailableEcus = unavailableEcus;
	}

	public List<IEcuBl> getInitializedEcus() {
		return initializedEcus;
	}

	public List<String> getUnavailableEcus() {
		return unavailableEcus;
	}

}
