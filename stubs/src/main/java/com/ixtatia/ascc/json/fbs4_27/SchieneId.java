/* Replacement for the ASCC client library (served by no registry): JSON data class SchieneId, with the members its callers use. */
package com.ixtatia.ascc.json.fbs4_27;

public class SchieneId {

	private String adseKz;
	private String artKid;
	private String lockKz;
	private String mietKz;
	private String nokId;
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

	public String getNokId() {
		return nokId;
	}

	public String getSonderKz() {
		return sonderKz;
	}
}
