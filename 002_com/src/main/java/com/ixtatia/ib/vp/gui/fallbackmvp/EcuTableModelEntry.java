/*
 * Immutable row value for the ECU table, holding four strings set once in the constructor and
 * returned unchanged by its getters; EcuTableModel reads them by column index, and no field is
 * checked for null.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

public class EcuTableModelEntry {

	private final String diogenesName;
	private final String hardwareSnr;
	private final String checksum;
	private final String softwareSachnummern;

	public EcuTableModelEntry(final String diogenesName,
			final String hardwareSnr, final String checksum,
			final String softwareSachnummern) {

		this.diogenesName = diogenesName;
		this.hardwareSnr = hardwareSnr;
		this.checksum = checksum;
		this.softwareSachnummern = softwareSachnummern;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getHardwareSnr() {
		return hardwareSnr;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getSoftwareSachnummern() {
		return softwareSachnummern;
	}
}
