/* Replacement for the ASCC client library (served by no registry): JSON data class SymptomMatch, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

import java.util.ArrayList;
import java.util.List;

public class SymptomMatch {

	private String ergdiogname;
	private List<SymptomMatchRecord> matches;

	public String getErgdiogname() {
		return ergdiogname;
	}

	public List<SymptomMatchRecord> getMatches() {
		if (matches == null) {
			matches = new ArrayList<>();
		}
		return matches;
	}
}
