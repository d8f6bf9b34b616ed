/* Replacement for the ASCC client library (served by no registry): XML data class DoRedocVehicleInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DoRedocVehicleInfoRequestBO implements IServiceRequest {

	private String actionCode;
	private String certificateChainId;
	private List<EcuVehicleRequestType> ecus;
	private String finOrVin;
	private EnumRoutingType routingType;
	private String version;

	public String getActionCode() {
		return actionCode;
	}

	public String getCertificateChainId() {
		return certificateChainId;
	}

	public void setCertificateChainId(String certificateChainId) {
		this.certificateChainId = certificateChainId;
	}

	public List<EcuVehicleRequestType> getEcus() {
		if (ecus == null) {
			ecus = new ArrayList<>();
		}
		return ecus;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public void setRoutingType(EnumRoutingType routingType) {
		this.routingType = routingType;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
