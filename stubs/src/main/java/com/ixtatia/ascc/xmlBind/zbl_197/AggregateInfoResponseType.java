/* Replacement for the ASCC client library (served by no registry): XML data class AggregateInfoResponseType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class AggregateInfoResponseType {

	private String productionSerialNumber;
	private String reessCode;
	private RepairData repairData;

	public String getProductionSerialNumber() {
		return productionSerialNumber;
	}

	public String getReessCode() {
		return reessCode;
	}

	public RepairData getRepairData() {
		return repairData;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class RepairData {

		private String repairCount;
		private String repairType;
		private XMLGregorianCalendar timestamp;

		public String getRepairCount() {
			return repairCount;
		}

		public String getRepairType() {
			return repairType;
		}

		public XMLGregorianCalendar getTimestamp() {
			return timestamp;
		}
	}
}
