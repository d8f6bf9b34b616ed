package com.ixtatia.ib.infrastructure.finlog;

/**
 *
 * Lists the possible values for FINLOG flash status.
 *
 */
public enum FinLogFlashStatus {

	Info("INFO"),
	CFFWritten("CFFWritten"),
	DOCWritten("DOCWritten");

	private final String finLogValue;

	private FinLogFlashStatus(final String finLogValue) {
		this.finLogValue = finLogValue;
	}

	/**
	 * Gets the {@link FinLogFlashStatus} by a given {@link String} (case insensitive comparison).
	 *
	 * @param string
	 *            The {@link String} that represents the wanted status.
	 * @return The wanted {@link FinLogFlashStatus} or null if the given {@link String} could not be assigned.
	 */
	public static FinLogFlashStatus extractFlashStatusByString(final String string) {
		// The comparison ignores case, so "info" and "INFO" both give Info; null or unknown text
		// returns null.
		for (final FinLogFlashStatus status : FinLogFlashStatus.values()) {
			if (status.finLogValue.equalsIgnoreCase(string)) {
				return status;
			}
		}
		return null;
	}
}
