/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC19, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC19 {

	private String fin;

	public void setFin(String fin) {
		this.fin = fin;
	}
}
