/* Replacement for the ASCC client library (served by no registry): XML data class MaintenanceResponseInnerType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class MaintenanceResponseInnerType {

	private List<MaintenanceInformationType> maintenanceInformation;

	public List<MaintenanceInformationType> getMaintenanceInformation() {
		if (maintenanceInformation == null) {
			maintenanceInformation = new ArrayList<>();
		}
		return maintenanceInformation;
	}
}
