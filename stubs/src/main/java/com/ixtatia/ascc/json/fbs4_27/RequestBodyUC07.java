/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC07, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC07 {

	private String adrComp;
	private String fin;
	private String snrComp;
	private String snrEzs;

	public void setAdrComp(String adrComp) {
		this.adrComp = adrComp;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setSnrComp(String snrComp) {
		this.snrComp = snrComp;
	}

	public void setSnrEzs(String snrEzs) {
		this.snrEzs = snrEzs;
	}
}
