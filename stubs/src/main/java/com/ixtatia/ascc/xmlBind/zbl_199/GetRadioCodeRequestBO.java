/* Replacement for the ASCC client library (served by no registry): XML data class GetRadioCodeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetRadioCodeRequestBO implements IServiceRequest {

	private String actionCode;
	private String category;
	private String diogenesName;
	private String finOrVin;
	private String modelDesignation;
	private String serialNumber;
	private String series;

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	@Override
	public Class<GetRadioCodeResponseBO> getExpectedResponseType() {
		return GetRadioCodeResponseBO.class;
	}
}
