/* Replacement for the ASCC client library (served by no registry): XML data class GetAggregateInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetAggregateInfoRequestBO implements IServiceRequest {

	private String aggregateType;
	private String searchCategory;
	private String searchValue;
	private String version;

	public String getAggregateType() {
		return aggregateType;
	}

	public void setAggregateType(String aggregateType) {
		this.aggregateType = aggregateType;
	}

	public void setSearchCategory(String searchCategory) {
		this.searchCategory = searchCategory;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public Class<GetAggregateInfoResponseBO> getExpectedResponseType() {
		return GetAggregateInfoResponseBO.class;
	}
}
