/*
 * Checked exception carrying the failed file name and an AquaValue result code. Only the
 * four-argument constructor sets the code; the other two default it to NOK_URL.
 */
package com.ixtatia.ib.vp.rds;

class RdsDownloadFailedException extends Exception {
	private final AquaValue aquaValue;
	private final String filename;

	RdsDownloadFailedException(final String message, final Throwable cause, final String filename, final AquaValue aquaValue) {
		super(message, cause);
		this.filename = filename;
		this.aquaValue = aquaValue;
	}

	/**
	 * Unlike the four-argument form, filename comes before cause here.
	 */
	RdsDownloadFailedException(final String message, final String filename, final Throwable cause) {
		super(message, cause);
		this.filename = filename;
		this.aquaValue = AquaValue.NOK_URL;
	}

	RdsDownloadFailedException(final String message, final String filename) {
		super(message);
		this.filename = filename;
		this.aquaValue = AquaValue.NOK_URL;
	}

	public AquaValue getAquaValue() {
		return aquaValue;
	}
	
	public String getFilename() {
		return filename;
	}
}
