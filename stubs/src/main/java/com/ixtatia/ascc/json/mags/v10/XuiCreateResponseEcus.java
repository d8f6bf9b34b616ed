/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponseEcus, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class XuiCreateResponseEcus {

	private String ecuName;
	private List<XuiCreateResponseSoftware> software;

	public String getEcuName() {
		return ecuName;
	}

	public List<XuiCreateResponseSoftware> getSoftware() {
		if (software == null) {
			software = new ArrayList<>();
		}
		return software;
	}
}
