/*
 * Holds the Diogenes name, hardware number and software numbers of one ECU for the SCN fallback
 * view.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.collection.Collections;

import java.util.List;

public class ScnFallbackEcuInfo {

	private final String diogenesName;
	private final String hardwareSnr;
	private final List<String> softwareSachnummern;

	ScnFallbackEcuInfo(final String diogenesName, final String hardwareSnr, final List<String> softwareSachnummern) {
		this.diogenesName = diogenesName;
		this.hardwareSnr = hardwareSnr;
		// Only the software list is normalized, through the project's nullToEmpty helper; the two
		// strings are stored as given and may be null.
		this.softwareSachnummern = Collections.nullToEmpty(softwareSachnummern);
	}

	/**
	 * @return the diogenesName
	 */
	public String getDiogenesName() {
		return diogenesName;
	}

	/**
	 * @return the hardwareSnr
	 */
	public String getHardwareSnr() {
		return hardwareSnr;
	}

	/**
	 * @return the softwareSachnummern
	 */
	public List<String> getSoftwareSachnummern() {
		return softwareSachnummern;
	}

}
