/*
 * Immutable navigation record: the inherited diogenes name plus a hardware part number, major
 * numbers and an estand software id, all plain strings fixed at construction.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public class NavigationData extends CommonRedocData {

	private final String hardwarePartnumber;
	
	private final String majorNumbers;
	
	private final String estandSwid;
	
	/**
	 * After the name come hardware part number, major numbers and estand id, in that order; none
	 * is null-checked.
	 */
	public NavigationData(String diogenesName, String hardwarePartnumber, String majorNumbers, String estandSwid) {
		super(diogenesName);
		this.hardwarePartnumber = hardwarePartnumber;
		this.majorNumbers = majorNumbers;
		this.estandSwid = estandSwid;
	}

	public String getHardwarePartNumber() {
		return hardwarePartnumber;
	}

	public String getMajorNumbers() {
		return majorNumbers;
	}

	public String getEstandSwid() {
		return estandSwid;
	}

	/**
	 * Includes the inherited name through its getter, then the three local fields.
	 */
	@Override
	public String toString() {
		return "NavigationData [diogenesName=" + getDiogenesName() + ", hardwarePartnumber=" + hardwarePartnumber + ", majorNumbers=" + majorNumbers
				+ ", estandSwid=" + estandSwid + "]";
	}

}
