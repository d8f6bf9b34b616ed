/*
 * Mutable holder for one software part number, set after construction and read through the
 * interface.
 */
package com.ixtatia.ib.infrastructure.backend.vedoc;

public class BEVedocEcuSoftware implements IBEVedocEcuSoftware {

	/**
	 * Stays null until the setter is called, and toString then prints null.
	 */
	private String softwarePartNumber;

	@Override
	public String getSoftwarePartNumber() {
		return softwarePartNumber;
	}

	public void setSoftwarePartNumber(final String softwarePartNumber) {
		this.softwarePartNumber = softwarePartNumber;
	}

	@Override
	public String toString() {
		return "VedocEcuSoftware [softwarePartNumber=" + softwarePartNumber + "]";
	}

}
