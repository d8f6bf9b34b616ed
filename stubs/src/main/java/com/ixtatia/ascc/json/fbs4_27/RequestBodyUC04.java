/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC04, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC04 {

	private String enDisKidsAct;
	private String enDisKidsMask;
	private String fin;

	public String getFin() {
		return fin;
	}

	public void setEnDisKidsAct(String enDisKidsAct) {
		this.enDisKidsAct = enDisKidsAct;
	}

	public void setEnDisKidsMask(String enDisKidsMask) {
		this.enDisKidsMask = enDisKidsMask;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}
}
