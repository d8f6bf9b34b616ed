/*
 * Holds an immutable code and description pair for a hint; both getters return an empty string
 * instead of null.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import com.google.common.base.Strings;

public class Hint {
	private final String code;
	private final String description;

	public Hint(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getDescription() {
		return Strings.nullToEmpty(description);
	}

	public String getCode() {
		return Strings.nullToEmpty(code);
	}
}
