/* Replacement for the ASCC client library (served by no registry): XML data class RepairDataType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class RepairDataType {

	private String repairCount;
	private String repairType;
	private XMLGregorianCalendar timestamp;

	public void setRepairCount(String repairCount) {
		this.repairCount = repairCount;
	}

	public void setRepairType(String repairType) {
		this.repairType = repairType;
	}

	public void setTimestamp(XMLGregorianCalendar timestamp) {
		this.timestamp = timestamp;
	}
}
