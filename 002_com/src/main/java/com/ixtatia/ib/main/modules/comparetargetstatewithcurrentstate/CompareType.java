/*
 * Categories that form the second-level key of the result maps, with toString giving the display
 * label.
 */
package com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate;

public enum CompareType {

	DIOGENESNAMES("Diogenesnames"), 
	FLASHEN("Flashen"), 
	CODING("Coding");

	private final String name;
	
	private CompareType(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}

}
