/*
 * Wraps the list of RedocEcuSoftwareMbos entries for one ECU. The list is held and returned by
 * reference, with no copy and no null check.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import java.util.List;

public class MBOSEcuSoftwareData {

	private final List<RedocEcuSoftwareMbos> ecuFlashData;

	public MBOSEcuSoftwareData(List<RedocEcuSoftwareMbos> ecuFlashData) {
		this.ecuFlashData = ecuFlashData;
	}

	public List<RedocEcuSoftwareMbos> getEcuFlashData() {
		return ecuFlashData;
	}

	@Override
	public String toString() {
		return "MBOSEcuSoftwareData [ecuFlashData=" + ecuFlashData + "]";
	}

}
