/* Replacement for the ASCC client library (served by no registry): XML data class FlashwareCalculationRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vponline_24;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlashwareCalculationRequestBO implements IServiceRequest {

	private VehicleType vehicleData;

	public VehicleType getVehicleData() {
		return vehicleData;
	}

	public void setVehicleData(VehicleType vehicleData) {
		this.vehicleData = vehicleData;
	}
}
