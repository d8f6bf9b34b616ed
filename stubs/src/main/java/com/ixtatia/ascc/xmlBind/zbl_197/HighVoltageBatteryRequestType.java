/* Replacement for the ASCC client library (served by no registry): XML data class HighVoltageBatteryRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class HighVoltageBatteryRequestType {

	private String id;
	private List<HighVoltageBatteryAggregateModuleType> modules;
	private RepairDataType repairData;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<HighVoltageBatteryAggregateModuleType> getModules() {
		if (modules == null) {
			modules = new ArrayList<>();
		}
		return modules;
	}

	public void setRepairData(RepairDataType repairData) {
		this.repairData = repairData;
	}
}
