/* Replacement for the ASCC client library (served by no registry): XML data class HighVoltageBatteryAggregateModuleType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class HighVoltageBatteryAggregateModuleType {

	private List<HighVoltageBatteryCellType> cells;
	private boolean deleted;
	private String reessCode;

	public List<HighVoltageBatteryCellType> getCells() {
		if (cells == null) {
			cells = new ArrayList<>();
		}
		return cells;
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
