/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC02, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC02 {

	private String ASnrComp;
	private String adrComp;
	private String fin;
	private String snrComp;

	public void setASnrComp(String ASnrComp) {
		this.ASnrComp = ASnrComp;
	}

	public void setAdrComp(String adrComp) {
		this.adrComp = adrComp;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setSnrComp(String snrComp) {
		this.snrComp = snrComp;
	}
}
