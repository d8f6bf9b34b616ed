/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC10, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC10 {

	private String adrComp;
	private String dokNr;
	private String fin;

	public void setAdrComp(String adrComp) {
		this.adrComp = adrComp;
	}

	public void setDokNr(String dokNr) {
		this.dokNr = dokNr;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}
}
