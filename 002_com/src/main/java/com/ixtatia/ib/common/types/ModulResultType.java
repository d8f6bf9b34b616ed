/*
 * Module outcome codes whose id is the constant name; only PASSED and FAILED_IGNORE_ERROR are not
 * errors.
 */
package com.ixtatia.ib.common.types;

public enum ModulResultType {
	PASSED(false),
	FAILED_IGNORE_ERROR(false),
	FAILED_ABORT(true),
	FAILED_USER_ABORT(true),
	FAILED(true),
	FAILED_FATAL(true);

	private final boolean isError;

	ModulResultType(final boolean isError) {
		this.isError = isError;
	}

	public String getId() {
		return this.name();
	}

	public boolean isError() {
		return isError;
	}
}
