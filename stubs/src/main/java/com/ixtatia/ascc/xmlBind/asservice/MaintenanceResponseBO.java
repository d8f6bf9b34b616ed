/* Replacement for the ASCC client library (served by no registry): XML data class MaintenanceResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MaintenanceResponseBO implements IServiceResponse {

	private MaintenanceResponseInnerType maintenanceNotifications;

	public MaintenanceResponseInnerType getMaintenanceNotifications() {
		return maintenanceNotifications;
	}
}
