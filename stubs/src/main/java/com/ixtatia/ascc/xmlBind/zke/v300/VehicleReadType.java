/* Replacement for the ASCC client library (served by no registry): XML data class VehicleReadType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class VehicleReadType {

	private CebasRequestBodyType cebas;
	private EtmRequestBodyType etm;

	public CebasRequestBodyType getCebas() {
		return cebas;
	}

	public void setCebas(CebasRequestBodyType cebas) {
		this.cebas = cebas;
	}

	public EtmRequestBodyType getEtm() {
		return etm;
	}

	public void setEtm(EtmRequestBodyType etm) {
		this.etm = etm;
	}
}
