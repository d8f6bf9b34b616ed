/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponseDownloadURLs, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

public class XuiCreateResponseDownloadURLs {

	private String domain;
	private String url;

	public String getDomain() {
		return domain;
	}

	public String getUrl() {
		return url;
	}
}
