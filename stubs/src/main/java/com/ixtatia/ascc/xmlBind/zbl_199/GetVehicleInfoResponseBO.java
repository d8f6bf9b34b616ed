/* Replacement for the ASCC client library (served by no registry): XML data class GetVehicleInfoResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_199;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetVehicleInfoResponseBO implements IServiceResponse {

	private List<AggregateResponseType> aggregates;
	private String certificateChainId;
	private VehicleResponseType vehicle;
}
