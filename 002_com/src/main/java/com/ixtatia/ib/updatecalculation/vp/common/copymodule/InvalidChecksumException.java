package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.util.Optional;

/**
 * Thrown when a checksum verification fails; carries the name of the affected file, if known.
 */
public class InvalidChecksumException extends Exception {

	private final String filename;
	
	/** checksum verification failed*/
	public InvalidChecksumException(String message, String filename) {
		super(message);
		// May be null; getFilename then returns an empty Optional.
		this.filename = filename;
	}

	/** Returns the name of the file, if present */
	public Optional<String> getFilename() {
		return Optional.ofNullable(filename);
	}

	@Override
	public String toString() {
		return "InvalidChecksumException [filename=" + filename + ", getMessage()=" + getMessage() + "]";
	}
}
