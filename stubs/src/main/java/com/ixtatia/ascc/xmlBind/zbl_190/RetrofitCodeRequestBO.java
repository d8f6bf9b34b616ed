/* Replacement for the ASCC client library (served by no registry): XML data class RetrofitCodeRequestBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zbl_190;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RetrofitCodeRequestBO implements IServiceRequest {

	private String actionCode;
	private List<String> addedCodes;
	private List<String> deletedCodes;
	private String finOrVin;
	private boolean redocCode;
}
