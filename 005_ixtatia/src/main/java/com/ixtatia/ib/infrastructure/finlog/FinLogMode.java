package com.ixtatia.ib.infrastructure.finlog;

/**
 *
 * Shows if the FINLOG data is stored in memory only or if an underlying FINLOG file is used.
 *
 */
public enum FinLogMode {
	/**
	 * In memory mode, we have no FINLOG file and are storing the data only in memory.
	 */
	MEMORY,

	/**
	 * In file mode we work on an underlying FINLOG file.
	 */
	FILE;

	/**
	 * Common message to be used for logging and exception messages.
	 */
	static final String STORE_IN_MEMORY_MODE_MESSAGE = "FINLOG data stored in memory only. No FINLOG file used.";
}
