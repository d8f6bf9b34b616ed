/* Replacement for the ASCC client library (served by no registry): XML data class FlashwareCalculationRequestType, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.fcsc_fc.v300;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class FlashwareCalculationRequestType {

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class VedocRequest {

		private boolean doRequest;

		public void setDoRequest(boolean doRequest) {
			this.doRequest = doRequest;
		}
	}
}
