/* Replacement for the ASCC client library (served by no registry): XML data class GetAggregateInfoResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetAggregateInfoResponseBO implements IServiceResponse {

	private AggregateInfoResponseType aggregates;

	public AggregateInfoResponseType getAggregates() {
		return aggregates;
	}
}
