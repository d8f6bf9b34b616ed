/*
 * The individual value a result refers to; toString gives a readable label, such as "Software
 * version" for SW_VERSION.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

public enum CompareValue {

	DIOGENESNAMES("Diogenesnames"),	
	HW_PARTNUMBER("Hardware partnumber"),
	SW_PARTNUMBER("Software partnumber"), 
	SW_VERSION("Software version"),
	SEGMENT_NUMBER("Segment number"), 
	CODING_DATA("Coding data");

	private final String name;
	
	private CompareValue(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
