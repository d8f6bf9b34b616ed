package com.ixtatia.ib.scn.gui;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Entry of the ECU table shown in SCN-offline mode
 */
public final class MScnOfflineEcuTableEntry {

	/**
	 * Diogenes Name of ECU
	 */
	private final String diogenesName;

	/**
	 * HW part number of ECU
	 */
	private final String hardwarePartnumber;

	/**
	 * List of SW part numbers
	 */
	private final List<String> softwarePartnumbers = Lists.newLinkedList();

	/**
	 * Stores the attributes; the software part numbers are copied into an own list.
	 */
	MScnOfflineEcuTableEntry(final String diogenesname, final String hardwarePartnumber,
			final List<String> softwarePartnumbers) {
		super();

		this.diogenesName = diogenesname;
		this.hardwarePartnumber = hardwarePartnumber;
		// Copying means later changes to the caller's list do not affect this entry. A null list
		// throws NullPointerException.
		this.softwarePartnumbers.addAll(softwarePartnumbers);
	}

	/**
	 * @return the diogenesname
	 */
	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * @return the hardwarePartnumber
	 */
	public String getHardwarePartnumber() {
		return hardwarePartnumber;
	}

	/**
	 * @return the softwarePartnumbers
	 */
	public List<String> getSoftwarePartnumbers() {
		// Returns the internal list itself, so changes made through it alter this entry.
		return softwarePartnumbers;
	}
}
