/* Replacement for the ASCC client library (served by no registry): JSON data class XuiCreateResponsePuc, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v10;

import java.util.ArrayList;
import java.util.List;

public class XuiCreateResponsePuc {

	private Integer maxParallelity;
	private List<Object> substeps;
	private XuiCreateResponsePucUpdate update;

	public Integer getMaxParallelity() {
		return maxParallelity;
	}

	public List<Object> getSubsteps() {
		if (substeps == null) {
			substeps = new ArrayList<>();
		}
		return substeps;
	}

	public XuiCreateResponsePucUpdate getUpdate() {
		return update;
	}
}
