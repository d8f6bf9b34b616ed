/* Replacement for the ASCC client library (served by no registry): JSON data class ResponsePUC, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import java.util.ArrayList;
import java.util.List;

public class ResponsePUC {

	private Integer maxParallelity;
	private List<ResponsePUC> substeps;
	private ResponsePUCUpdate update;

	public Integer getMaxParallelity() {
		return maxParallelity;
	}

	public List<ResponsePUC> getSubsteps() {
		if (substeps == null) {
			substeps = new ArrayList<>();
		}
		return substeps;
	}

	public ResponsePUCUpdate getUpdate() {
		return update;
	}
}
