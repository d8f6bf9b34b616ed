/* Replacement for the ASCC client library (served by no registry): XML data class DoRedocVehicleInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_196;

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
	private String category;
	private String certificateChainId;
	private List<EcuVehicleRequestType> ecus;
	private String finOrVin;
	private String modelDesignation;
	private EnumRoutingType routingType;
	private String series;
	private String version;

	public String getActionCode() {
		return actionCode;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public String getFinOrVin() {
		return finOrVin;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public String getModelDesignation() {
		return modelDesignation;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}

	public void setRoutingType(EnumRoutingType routingType) {
		this.routingType = routingType;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
