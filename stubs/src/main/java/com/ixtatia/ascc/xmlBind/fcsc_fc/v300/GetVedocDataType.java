/* Replacement for the ASCC client library (served by no registry): XML data class GetVedocDataType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.fcsc_fc.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class GetVedocDataType {

	private List<Ecu> ecu;

	public List<Ecu> getEcu() {
		if (ecu == null) {
			ecu = new ArrayList<>();
		}
		return ecu;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Ecu {

		private String diogenesName;
		private List<Software> software;

		public String getDiogenesName() {
			return diogenesName;
		}

		public void setDiogenesName(String diogenesName) {
			this.diogenesName = diogenesName;
		}

		public List<Software> getSoftware() {
			if (software == null) {
				software = new ArrayList<>();
			}
			return software;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Software {

			private String partNumber;

			public String getPartNumber() {
				return partNumber;
			}

			public void setPartNumber(String partNumber) {
				this.partNumber = partNumber;
			}
		}
	}
}
