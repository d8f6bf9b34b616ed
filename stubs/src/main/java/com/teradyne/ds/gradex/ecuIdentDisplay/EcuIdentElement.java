/* Stand-in for the diagnosis host runtime (not available here): one value of an ECU's identification (a part number, a software id). */
package com.teradyne.ds.gradex.ecuIdentDisplay;

public class EcuIdentElement {

	private final String value;

	public EcuIdentElement(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
