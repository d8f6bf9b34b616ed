/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC06, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC06 {

	private String fin;

	public void setFin(String fin) {
		this.fin = fin;
	}
}
