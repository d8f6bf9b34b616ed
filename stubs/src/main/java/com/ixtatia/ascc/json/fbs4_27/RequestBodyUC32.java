/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC32, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC32 {

	private String ASnrUwb;
	private String adrComp;
	private String cipher;
	private String fin;
	private String snrUwb;

	public void setASnrUwb(String ASnrUwb) {
		this.ASnrUwb = ASnrUwb;
	}

	public void setAdrComp(String adrComp) {
		this.adrComp = adrComp;
	}

	public void setCipher(String cipher) {
		this.cipher = cipher;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setSnrUwb(String snrUwb) {
		this.snrUwb = snrUwb;
	}
}
