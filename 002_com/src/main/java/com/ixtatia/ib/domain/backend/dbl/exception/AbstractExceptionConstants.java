package com.ixtatia.ib.domain.backend.dbl.exception;

/**
 * Contains constants for extracting information from the raw response
 * 
 */
public abstract class AbstractExceptionConstants {

	/**
	 * Private Constructor
	 */
	private AbstractExceptionConstants() {
		/*
		 * NO INSTANCE
		 */
	}

	/**
	 * ErrorHelper matches the keys below by prefix against trimmed ';' segments, so "code" also
	 * matches a segment like "codes=1".
	 */
	public final static String EXCEPTION_KEY = "**EXCEPTION**";

	/** key to retrieve message code from exception string */
	public static final String MESSAGE_CODE_KEY = "code";

	/** key to retrieve message source from exception string */
	public static final String MESSAGE_SOURCE_KEY = "source";

	/** key to retrieve message from exception string */
	public static final String MESSAGE_KEY = "message";

}
