/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC01, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC01 {

	private String ASnrKey;
	private String fin;
	private String kid;
	private String snrKey;

	public void setASnrKey(String ASnrKey) {
		this.ASnrKey = ASnrKey;
	}

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public void setSnrKey(String snrKey) {
		this.snrKey = snrKey;
	}
}
