/* Replacement for the ASCC client library (served by no registry): JSON data class SchieneIdUC19, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class SchieneIdUC19 {

	private String adseKz;
	private String artKid;
	private String lockKz;
	private String mietKz;
	private String nokid;
	private String sonderKz;

	public String getAdseKz() {
		return adseKz;
	}

	public String getArtKid() {
		return artKid;
	}

	public String getLockKz() {
		return lockKz;
	}

	public String getMietKz() {
		return mietKz;
	}

	public String getNokid() {
		return nokid;
	}

	public String getSonderKz() {
		return sonderKz;
	}
}
