/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponseSoftware, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class XuiCreateResponseSoftware {

	private List<XuiCreateResponseFiles> files;
	private String flashwareApplicationId;
	private int priority;
	private String softwarePartNumber;
	private String version;

	public List<XuiCreateResponseFiles> getFiles() {
		if (files == null) {
			files = new ArrayList<>();
		}
		return files;
	}

	public String getFlashwareApplicationId() {
		return flashwareApplicationId;
	}

	public int getPriority() {
		return priority;
	}

	public String getSoftwarePartNumber() {
		return softwarePartNumber;
	}

	public String getVersion() {
		return version;
	}
}
