/* Replacement for the ASCC client library (served by no registry): XML data class ScnResponseResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.vcs_mscn_213;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ScnResponseResponseBO implements IServiceResponse {

	private EcusResponseListV2 ecus;
	private String eventId;
	private String fin;
	private String finOrVin;
	private MiniTbeMetaDataV2 miniTbeMetaData;
	private String vin;

	public EcusResponseListV2 getEcus() {
		return ecus;
	}

	public String getEventId() {
		return eventId;
	}

	public String getFin() {
		return fin;
	}

	public String getFinOrVin() {
		return finOrVin;
	}

	public MiniTbeMetaDataV2 getMiniTbeMetaData() {
		return miniTbeMetaData;
	}

	public String getVin() {
		return vin;
	}
}
