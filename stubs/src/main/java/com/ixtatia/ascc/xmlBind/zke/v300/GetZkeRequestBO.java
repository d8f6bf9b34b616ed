/* Replacement for the ASCC client library (served by no registry): XML data class GetZkeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetZkeRequestBO implements IServiceRequest {

	private String category;
	private String finOrVin;
	private VehicleReadType vehicleRead;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public VehicleReadType getVehicleRead() {
		return vehicleRead;
	}

	public void setVehicleRead(VehicleReadType vehicleRead) {
		this.vehicleRead = vehicleRead;
	}

	@Override
	public Class<GetZkeResponseBO> getExpectedResponseType() {
		return GetZkeResponseBO.class;
	}
}
