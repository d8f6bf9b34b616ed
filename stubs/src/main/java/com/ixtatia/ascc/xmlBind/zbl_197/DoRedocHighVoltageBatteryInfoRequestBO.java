/* Replacement for the ASCC client library (served by no registry): XML data class DoRedocHighVoltageBatteryInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_197;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DoRedocHighVoltageBatteryInfoRequestBO implements IServiceRequest {

	private String version;
	private HighVoltageBatteryRequestType aggregates;

	public void setVersion(String version) {
		this.version = version;
	}

	public HighVoltageBatteryRequestType getAggregates() {
		return aggregates;
	}

	public void setAggregates(HighVoltageBatteryRequestType aggregates) {
		this.aggregates = aggregates;
	}
}
