/* Replacement for the ASCC client library (served by no registry): XML data class MaintenanceInformationType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class MaintenanceInformationType {

	private XMLGregorianCalendar endOfMaintenance;
	private List<Function> function;
	private String maintenanceID;
	private EnumMaintenanceStatusType maintenanceStatus;
	private boolean serviceCommunication;
	private XMLGregorianCalendar startOfMaintenance;
	private String textDE;
	private String textEN;
	private EnumMaintenanceType type;

	public XMLGregorianCalendar getEndOfMaintenance() {
		return endOfMaintenance;
	}

	public List<Function> getFunction() {
		if (function == null) {
			function = new ArrayList<>();
		}
		return function;
	}

	public String getMaintenanceID() {
		return maintenanceID;
	}

	public EnumMaintenanceStatusType getMaintenanceStatus() {
		return maintenanceStatus;
	}

	public boolean isServiceCommunication() {
		return serviceCommunication;
	}

	public XMLGregorianCalendar getStartOfMaintenance() {
		return startOfMaintenance;
	}

	public String getTextDE() {
		return textDE;
	}

	public String getTextEN() {
		return textEN;
	}

	public EnumMaintenanceType getType() {
		return type;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Function {

		private List<Category> category;
		private String name;

		public List<Category> getCategory() {
			if (category == null) {
				category = new ArrayList<>();
			}
			return category;
		}

		public String getName() {
			return name;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Category {

			private String name;

			public String getName() {
				return name;
			}
		}
	}
}
