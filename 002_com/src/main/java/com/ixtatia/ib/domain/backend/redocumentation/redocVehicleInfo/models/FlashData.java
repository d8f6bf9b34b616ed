/*
 * Immutable record of a diogenes name, a hardware part number and a list of legacy ECU software
 * entries.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.List;

public class FlashData extends CommonRedocData {

	private final String hardwarePartnumber;

	/**
	 * The list is stored and returned by reference, not copied. Changes the caller makes to it
	 * after construction show up here and in toString.
	 */
	private final List<RedocEcuSoftwareLegacy> softwares;

	public FlashData(String diogenesName, String hardwarePartnumber, List<RedocEcuSoftwareLegacy> softwares) {
		super(diogenesName);
		this.hardwarePartnumber = hardwarePartnumber; 
		this.softwares = softwares;
	}

	public String getHardwarePartNumber() {
		return hardwarePartnumber;
	}

	public List<RedocEcuSoftwareLegacy> getSoftwares() {
		return softwares;
	}

	@Override
	public String toString() {
		return "FlashData [diogenesName=" + getDiogenesName() + ", hardwarePartnumber=" + hardwarePartnumber + ", softwares=" + softwares
				+ "]";
	}

}
