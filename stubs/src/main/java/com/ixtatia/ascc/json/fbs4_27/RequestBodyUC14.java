/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC14, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC14 {

	private String enDisMwsAct;
	private String fin;

	public void setEnDisMwsAct(String enDisMwsAct) {
		this.enDisMwsAct = enDisMwsAct;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}
}
