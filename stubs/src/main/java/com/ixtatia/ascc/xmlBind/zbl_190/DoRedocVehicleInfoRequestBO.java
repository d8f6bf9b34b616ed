/* Replacement for the ASCC client library (served by no registry): XML data class DoRedocVehicleInfoRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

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
}
