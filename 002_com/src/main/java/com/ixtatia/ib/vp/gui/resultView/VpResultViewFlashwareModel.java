/*
 * Mutable holder for the flashware part of the result view. It is filled by the flashware model
 * builder and read by the view. String getters never return null: an unset or null value reads
 * back as an empty string, so the view can show it directly. The count and the flags keep their
 * Java defaults of 0 and false until they are set.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;
import com.google.common.base.Strings;

public class VpResultViewFlashwareModel {
	// VP result view
	private String totalTelCds;
	private String finLoadedFromVehicle;
	private String flashDataVersion;
	/**
	 * Stays 0 unless the builder finds an ECU-level result.
	 */
	private int progRelEcuCount;
	private boolean showMotorHint;
	private boolean newFWOnAddonAvailable;
	private IbBusinessCase businessCase;

	public void setTotalTelCds(String totalTelCds) {
		this.totalTelCds = totalTelCds;
	}

	/**
	 * Guava's nullToEmpty turns a null field into an empty string and returns any other value
	 * unchanged; the other String getters follow the same rule.
	 */
	public String getTotalTelCds() {
		return Strings.nullToEmpty(totalTelCds);
	}

	public String getFinLoadedFromVehicle() {
		return Strings.nullToEmpty(finLoadedFromVehicle);
	}

	public void setFinLoadedFromVehicle(String finLoadedFromVehicle) {
		this.finLoadedFromVehicle = finLoadedFromVehicle;
	}

	public String getFlashDataVersion() {
		return Strings.nullToEmpty(flashDataVersion);
	}

	public void setFlashDataVersion(String flashDataVersion) {
		this.flashDataVersion = flashDataVersion;
	}

	public void setProgRelEcuCount(int progRelEcuCount) {
		this.progRelEcuCount = progRelEcuCount;
	}

	public int getProgRelEcuCount() {
		return progRelEcuCount;
	}

	public void setShowMotorHint(boolean showMotorHint) {
		this.showMotorHint = showMotorHint;
	}

	public boolean isShowMotorHint() {
		return showMotorHint;
	}

	public void setNewFWOnAddonAvailable(boolean newFWOnAddonAvailable) {
		this.newFWOnAddonAvailable = newFWOnAddonAvailable;
	}

	public boolean isNewFWOnAddonAvailable() {
		return newFWOnAddonAvailable;
	}

	public IbBusinessCase getBusinessCase() {
		return businessCase;
	}

	public void setBusinessCase(IbBusinessCase businesscase) {
		this.businessCase = businesscase;
	}

}
