/* Replacement for the ASCC client library (served by no registry): XML data class GetImmoCodeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetImmoCodeRequestBO implements IServiceRequest {

	private String category;
	private String finOrVin;
	private String immoActionCode;
	private String modelDesignation;
	private String series;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFinOrVin(String finOrVin) {
		this.finOrVin = finOrVin;
	}

	public void setImmoActionCode(String immoActionCode) {
		this.immoActionCode = immoActionCode;
	}

	public void setModelDesignation(String modelDesignation) {
		this.modelDesignation = modelDesignation;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	@Override
	public Class<GetImmoCodeResponseBO> getExpectedResponseType() {
		return GetImmoCodeResponseBO.class;
	}
}
