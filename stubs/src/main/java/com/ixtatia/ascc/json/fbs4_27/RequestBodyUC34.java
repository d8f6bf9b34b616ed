/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC34, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC34 {

	private String enDisUwbAct;
	private String fin;

	public void setEnDisUwbAct(String enDisUwbAct) {
		this.enDisUwbAct = enDisUwbAct;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}
}
