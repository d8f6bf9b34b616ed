/* Replacement for the ASCC client library (served by no registry): XML data class GetPersBackupStatusBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.hu_backup.v200;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetPersBackupStatusBO implements IServiceRequest {

	private String fin;

	public void setFin(String fin) {
		this.fin = fin;
	}

	@Override
	public Class<GetPersBackupStatusResponseBO> getExpectedResponseType() {
		return GetPersBackupStatusResponseBO.class;
	}
}
