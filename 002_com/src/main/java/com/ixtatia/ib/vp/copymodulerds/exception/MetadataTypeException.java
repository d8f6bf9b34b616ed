package com.ixtatia.ib.vp.copymodulerds.exception;

import java.io.IOException;

/**
 * This exception is thrown on errors concerning metadata types.
 * 
 *
 */
public class MetadataTypeException extends Exception {

	/**
	 * Only an IOException can be attached as the cause.
	 */
	public MetadataTypeException(final String message, final IOException cause) {
		super(message, cause);
	}

	public MetadataTypeException(final String message) {
		super(message);
	}

}
