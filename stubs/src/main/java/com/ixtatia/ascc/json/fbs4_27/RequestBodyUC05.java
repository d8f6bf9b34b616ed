/* Replacement for the ASCC client library (served by no registry): JSON data class RequestBodyUC05, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class RequestBodyUC05 {

	private String fin;
	private String resultGardataEnc;

	public void setFin(String fin) {
		this.fin = fin;
	}

	public void setResultGardataEnc(String resultGardataEnc) {
		this.resultGardataEnc = resultGardataEnc;
	}
}
