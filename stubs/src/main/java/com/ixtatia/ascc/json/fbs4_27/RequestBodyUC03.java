/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC03, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC03 {

	private String ASnrEzs;
	private String ezsStatus;
	private String fin;
	private String snrEzs;

	public void setASnrEzs(String ASnrEzs) {
		this.ASnrEzs = ASnrEzs;
	}

	public void setEzsStatus(String ezsStatus) {
		this.ezsStatus = ezsStatus;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setSnrEzs(String snrEzs) {
		this.snrEzs = snrEzs;
	}
}
