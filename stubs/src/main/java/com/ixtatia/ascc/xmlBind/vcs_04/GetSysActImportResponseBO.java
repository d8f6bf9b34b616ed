/* Replacement for the ASCC client library (served by no registry): XML data class GetSysActImportResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_04;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetSysActImportResponseBO implements IServiceResponse {

	private String systemActivationImport;

	public String getSystemActivationImport() {
		return systemActivationImport;
	}
}
