/*
 * Three replacement targets, each with an identifier equal to its constant name.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum ReplacementTargetValue {
	BACKEND("BACKEND"), ECU("ECU"), ROOT("ROOT");

	private final String id;

	private ReplacementTargetValue(final String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

}
