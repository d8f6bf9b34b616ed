/*
 * Holds redocumentation data for one ECU: a name fixed at construction plus coding and software
 * parts that setters attach afterwards. The getters wrap each part in Optional, so a part that was
 * never set, or was set to null, comes back as Optional.empty rather than null.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

import java.util.Optional;

/**
 * Represents the redocumentation information for an ECU. 
 */
public class MBOSEcuRedocData extends ZblRequest{
	
	/**
	 * Final and without a setter, so the name cannot change after construction.
	 */
	private final String diogenesName;
	private MBOSEcuCodingData mbosEcuCodingData;
	private MBOSEcuSoftwareData mbosEcuSoftwareData;

	public MBOSEcuRedocData(String diogenesName)
	{
		this.diogenesName = diogenesName;
	}
	
	public String getDiogenesName() {
		return diogenesName;
	}
	
	public void setMbosEcuSoftwareData(MBOSEcuSoftwareData mbosEcuSoftwareData) {
		this.mbosEcuSoftwareData = mbosEcuSoftwareData;
	}
	
	public void setMbosEcuCodingData(MBOSEcuCodingData mbosEcuCodingData) {
		this.mbosEcuCodingData = mbosEcuCodingData;
		
	}
	
	public Optional<MBOSEcuCodingData> getEcuCodingData()
	{
		return Optional.ofNullable(mbosEcuCodingData);
	}
	
	public Optional<MBOSEcuSoftwareData> getEcuSoftwareData()
	{
		return Optional.ofNullable(mbosEcuSoftwareData);
	}

	@Override
	public String toString() {
		return "MBOSEcuRedocData [diogenesName=" + diogenesName + ", mbosEcuCodingData=" + mbosEcuCodingData
				+ ", mbosEcuSoftwareData=" + mbosEcuSoftwareData + "]";
	}
	
	
}
