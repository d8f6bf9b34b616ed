/*
 * Request value that extends ZblRequest and binds a diogenes name to a MBOSEcuCodingData that may
 * be null.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

import java.util.Optional;

@SuppressWarnings("PMD.DataClass")
public class MBOSEcuCodingRedocData extends ZblRequest {

	private final String diogenesName;

	private final MBOSEcuCodingData mbosEcuCodingData;

	public MBOSEcuCodingRedocData(String diogenesName, MBOSEcuCodingData mbosEcuCodingData) {
		super();
		this.diogenesName = diogenesName;
		this.mbosEcuCodingData = mbosEcuCodingData;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * Returns an empty Optional when no coding data was given. The wrapped object can still be
	 * changed through its setters, and those changes are visible here.
	 */
	public Optional<MBOSEcuCodingData> getMbosEcuCodingData() {
		return Optional.ofNullable(mbosEcuCodingData);
	}

	/**
	 * The nested part is printed by MBOSEcuCodingData.toString.
	 */
	@Override
	public String toString() {
		return "MBOSEcuCodingRedocData [diogenesName=" + diogenesName + ", mbosEcuCodingData=" + mbosEcuCodingData
				+ "]";
	}

}
