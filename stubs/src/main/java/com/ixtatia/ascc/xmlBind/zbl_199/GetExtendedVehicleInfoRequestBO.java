/* Replacement for the ASCC client library (served by no registry): XML data class GetExtendedVehicleInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetExtendedVehicleInfoRequestBO implements IServiceRequest {

	private String actionCode;
	private String category;
	private String finOrVin;
	private String modelDesignation;
	private EnumRoutingType routingType;
	private String series;
	private String version;

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}

	public void setRoutingType(EnumRoutingType routingType) {
		this.routingType = routingType;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Class<GetExtendedVehicleInfoResponseBO> getExpectedResponseType() {
		return GetExtendedVehicleInfoResponseBO.class;
	}
}
