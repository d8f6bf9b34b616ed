/* Replacement for the ASCC client library (served by no registry): JSON data class SymptomMatchRecord, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

import java.util.ArrayList;
import java.util.List;

public class SymptomMatchRecord {

	private List<String> pathtoroot;
	private String symptomid;

	public List<String> getPathtoroot() {
		if (pathtoroot == null) {
			pathtoroot = new ArrayList<>();
		}
		return pathtoroot;
	}

	public String getSymptomid() {
		return symptomid;
	}
}
