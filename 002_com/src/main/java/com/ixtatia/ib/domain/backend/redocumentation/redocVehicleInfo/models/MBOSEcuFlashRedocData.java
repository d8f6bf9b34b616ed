/*
 * Immutable MBOS flash software entry. BaseRedocSoftware keeps the part number and this class
 * holds the four MBOS fields; together they satisfy RedocEcuSoftwareMbos, so an instance can sit
 * in an MBOSEcuSoftwareData list.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public class MBOSEcuFlashRedocData extends BaseRedocSoftware  implements RedocEcuSoftwareMbos {

	private final String softwareVersionYWP;

	private final String flashwareApplicationId;

	private final String flashwareVersion;

	private final String softwareId;

	/**
	 * Takes five strings in a fixed order: part number, YWP version, application id, flashware
	 * version, software id. None is null-checked, and toString prints them in a different order.
	 */
	public MBOSEcuFlashRedocData(final String softwarePartnumber, final String softwareVersionYWP,
			final String flashwareApplicationId, final String flashwareVersion, final String softwareId) {
		super(softwarePartnumber);
		this.softwareVersionYWP = softwareVersionYWP;
		this.flashwareApplicationId = flashwareApplicationId;
		this.flashwareVersion = flashwareVersion;
		this.softwareId = softwareId;
	}

	@Override
	public String getFlashwareApplicationId() {
		return flashwareApplicationId;
	}

	@Override
	public String getFlashwareVersion() {
		return flashwareVersion;
	}

	@Override
	public String getSoftwareId() {
		return softwareId;
	}

	@Override
	public String getSoftwareVersionYWP() {
		return softwareVersionYWP;
	}

	/**
	 * Reads the part number through the inherited getter because the base field is private.
	 */
	@Override
	public String toString() {
		return "MBOSEcuFlashRedocData [softwarePartNumber=" + getSoftwarePartnumber()
				+ ", flashwareApplicationId=" + flashwareApplicationId + ", flashwareVersion=" + flashwareVersion
				+ ", softwareId=" + softwareId + ", softwareVersionYWP=" + softwareVersionYWP + "]";
	}
}
