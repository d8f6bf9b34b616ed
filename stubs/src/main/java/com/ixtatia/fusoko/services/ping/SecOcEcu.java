/* Replacement for the maker's ping service library (served by no registry): an ECU that takes part in secure onboard communication (SecOC): its name, logical link and the SecOC rules it breaks. */
package com.ixtatia.fusoko.services.ping;

import java.util.ArrayList;
import java.util.List;

public class SecOcEcu {

	private final String diogName;

	private final String logicalLinkName;

	private final List<Enum<?>> violations;

	public SecOcEcu(String diogName, String logicalLinkName, List<Enum<?>> violations) {
		this.diogName = diogName;
		this.logicalLinkName = logicalLinkName;
		this.violations = new ArrayList<>(violations);
	}

	public String getDiogName() {
		return diogName;
	}

	public String getLogicalLinkName() {
		return logicalLinkName;
	}

	public List<Enum<?>> getViolations() {
		return violations;
	}
}
