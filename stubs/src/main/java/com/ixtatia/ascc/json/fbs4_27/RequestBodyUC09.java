/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC09, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC09 {

	private String diagNr;
	private String fin;

	public void setDiagNr(String diagNr) {
		this.diagNr = diagNr;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}
}
