/* Replacement for the ASCC client library (served by no registry): XML data class DeactivatePersBackupBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.hu_backup.v200;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DeactivatePersBackupBO implements IServiceRequest {

	private String fin;

	public void setFin(String fin) {
		this.fin = fin;
	}
}
