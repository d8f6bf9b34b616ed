/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponseFiles, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class XuiCreateResponseFiles {

	private List<XuiCreateResponseDownloadURLs> downloadURLs;
	private String flashwareType;
	private String hash512;
	private String name;
	private Integer size;

	public List<XuiCreateResponseDownloadURLs> getDownloadURLs() {
		if (downloadURLs == null) {
			downloadURLs = new ArrayList<>();
		}
		return downloadURLs;
	}

	public String getFlashwareType() {
		return flashwareType;
	}

	public String getHash512() {
		return hash512;
	}

	public String getName() {
		return name;
	}

	public Integer getSize() {
		return size;
	}
}
