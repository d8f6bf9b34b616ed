/*
 * Holds one table row as four strings fixed at construction, each returned unchanged by a getter
 * that EcuTableModel maps to one column.
 */
package com.ixtatia.ib.vp.gui.fallback;

public class EcuTableModelEntry {

	private final String diogenesName;
	private final String hardwareSnr;
	private final String checksum;
	private final String softwareSachnummern;

	/**
	 * Every argument is stored as given, null included; nothing is checked.
	 */
	public EcuTableModelEntry(String diogenesName, String hardwareSnr, String checksum,
			String softwareSachnummern) {
		super();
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
