/* Replacement for the ASCC client library (served by no registry): XML data class GetZkeResponseBO, with the members its callers use. */
package com.ixtatia.ascc.xmlBind.zke.v200;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GetZkeResponseBO implements IServiceResponse {

	private Request request;
	private String skid;
	private String version;
	private String vin;
	private Boolean whitelist;
	private String zksnr;

	public Request getRequest() {
		return request;
	}

	public String getSkid() {
		return skid;
	}

	public String getVersion() {
		return version;
	}

	public String getVin() {
		return vin;
	}

	public Boolean isWhitelist() {
		return whitelist;
	}

	public String getZksnr() {
		return zksnr;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Request {

		private String skid;

		public String getSkid() {
			return skid;
		}
	}
}
