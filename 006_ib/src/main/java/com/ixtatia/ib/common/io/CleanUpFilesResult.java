/*
 * Outcome of a CleanUpFiles run, each with a fixed integer code whose sign tells success from
 * failure.
 */
package com.ixtatia.ib.common.io;

/**
 * Zero and positive codes mean the clean-up succeeded. Negative codes mean it failed.
 */
public enum CleanUpFilesResult {
	DELETED_FILES(1), DELETED_NOTHING_OK(0), COULD_NOT_DELETE_ALL_FILES(-1);

	private final int code;

	CleanUpFilesResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
