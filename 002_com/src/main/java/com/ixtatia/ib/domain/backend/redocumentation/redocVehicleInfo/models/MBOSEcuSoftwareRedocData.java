/*
 * Request value that extends ZblRequest and pairs a diogenes name with an optional
 * MBOSEcuSoftwareData, the container of MBOS flash entries.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

import java.util.Optional;

@SuppressWarnings("PMD.DataClass")
public class MBOSEcuSoftwareRedocData extends ZblRequest {

	private final String diogenesName;

	private final MBOSEcuSoftwareData ecuSoftwareData;

	public MBOSEcuSoftwareRedocData(String diogenesName, MBOSEcuSoftwareData ecuSoftwareData) {
		super();
		this.diogenesName = diogenesName;
		this.ecuSoftwareData = ecuSoftwareData;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * Returns an empty Optional when null was passed, and callers then have no entry list to read.
	 */
	public Optional<MBOSEcuSoftwareData> getEcuSoftwareData() {
		return Optional.ofNullable(ecuSoftwareData);
	}

	/**
	 * The nested data is printed by MBOSEcuSoftwareData.toString, which prints its list and so
	 * each entry's own toString.
	 */
	@Override
	public String toString() {
		return "MBOSEcuSoftwareRedocData [diogenesName=" + diogenesName + ", ecuSoftwareData=" + ecuSoftwareData + "]";

	}

}
