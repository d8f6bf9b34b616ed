/* Replacement for the ASCC client library (served by no registry): XML data class FlashwareCalculationRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.fcsc_fc.v300;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlashwareCalculationRequestBO implements IServiceRequest {

	private String finLog;
	private GetVedocDataType vedocData;
	private FlashwareCalculationRequestType.VedocRequest vedocRequest;
	private VehicleType vehicleData;

	public void setFinLog(String finLog) {
		this.finLog = finLog;
	}

	public void setVedocData(GetVedocDataType vedocData) {
		this.vedocData = vedocData;
	}

	public void setVedocRequest(FlashwareCalculationRequestType.VedocRequest vedocRequest) {
		this.vedocRequest = vedocRequest;
	}

	public VehicleType getVehicleData() {
		return vehicleData;
	}

	public void setVehicleData(VehicleType vehicleData) {
		this.vehicleData = vehicleData;
	}

	@Override
	public Class<FlashwareCalculationResponseBO> getExpectedResponseType() {
		return FlashwareCalculationResponseBO.class;
	}
}
