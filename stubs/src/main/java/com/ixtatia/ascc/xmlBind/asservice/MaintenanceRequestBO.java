/* Replacement for the ASCC client library (served by no registry): XML data class MaintenanceRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.asservice;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MaintenanceRequestBO implements IServiceRequest {

	@Override
	public Class<MaintenanceResponseBO> getExpectedResponseType() {
		return MaintenanceResponseBO.class;
	}
}
