/* Replacement for the ASCC client library (served by no registry): XML data class GetZkeResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetZkeResponseBO implements IServiceResponse {

	private String finOrVin;
	private VehicleReadType vehicleRead;
	private String version;
	private ZkeCalculatedType zkeCalculated;

	public String getFinOrVin() {
		return finOrVin;
	}

	public VehicleReadType getVehicleRead() {
		return vehicleRead;
	}

	public String getVersion() {
		return version;
	}

	public ZkeCalculatedType getZkeCalculated() {
		return zkeCalculated;
	}
}
