package com.ixtatia.ib.asam.cebas.models;

/**
 * No/Yes value of a switch read from the ECU.
 */
public enum NoYesResult {
	Undefined("Undefined"), No("No"), Yes("Yes");

	private final String id;

	private NoYesResult(final String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	/**
	 * Returns the result for given string id
	 * @param noYes id string
	 * @return NoYesResult for given string, Undefined if not found
	 */
	public static NoYesResult getFor(final String noYes) {
		for (final NoYesResult result : values()) {
			if (result.getId().equals(noYes)) {
				return result;
			}
		}
		return Undefined;
	}
}
