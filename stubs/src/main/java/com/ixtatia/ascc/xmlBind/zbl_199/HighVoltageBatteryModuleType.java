/* Replacement for the ASCC client library (served by no registry): XML data class HighVoltageBatteryModuleType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class HighVoltageBatteryModuleType {

	private String activeBattery;
	private List<HighVoltageBatteryCellType> cells;
	private boolean deleted;
	private String reessCode;

	public String getActiveBattery() {
		return activeBattery;
	}

	public void setActiveBattery(String activeBattery) {
		this.activeBattery = activeBattery;
	}

	public List<HighVoltageBatteryCellType> getCells() {
		if (cells == null) {
			cells = new ArrayList<>();
		}
		return cells;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getReessCode() {
		return reessCode;
	}

	public void setReessCode(String reessCode) {
		this.reessCode = reessCode;
	}
}
