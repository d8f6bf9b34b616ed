/* Replacement for the ASCC client library (served by no registry): XML data class KeyCalculationRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zkb;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class KeyCalculationRequestBO implements IServiceRequest {

	private String action;
	private AlgoParameterType algoParameter;
	private EcuType ecu;
	private VehicleType vehicleData;

	public String getAction() {
		return action;
	}

	public AlgoParameterType getAlgoParameter() {
		return algoParameter;
	}

	public EcuType getEcu() {
		return ecu;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setAlgoParameter(AlgoParameterType algoParameter) {
		this.algoParameter = algoParameter;
	}

	public void setEcu(EcuType ecu) {
		this.ecu = ecu;
	}

	public VehicleType getVehicleData() {
		return vehicleData;
	}

	public void setVehicleData(VehicleType vehicleData) {
		this.vehicleData = vehicleData;
	}

	@Override
	public Class<KeyCalculationResponseBO> getExpectedResponseType() {
		return KeyCalculationResponseBO.class;
	}
}
