/* Replacement for the ASCC client library (served by no registry): XML data class GetVehicleInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetVehicleInfoRequestBO implements IServiceRequest {

	private String actionCode;
	private String category;
	private String finOrVin;
	private String modelDesignation;
	private EnumRoutingType routingType;
	private String series;
	private String version;

	@Override
	public Class<GetVehicleInfoResponseBO> getExpectedResponseType() {
		return GetVehicleInfoResponseBO.class;
	}
}
