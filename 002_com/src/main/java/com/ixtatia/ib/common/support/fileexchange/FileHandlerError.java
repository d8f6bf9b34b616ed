/*
 * Immutable file-exchange error. It is built either from a code, message and source, or from an
 * error definition whose code and source are copied with an empty message; the definition is kept
 * and returned as an Optional.
 */
package com.ixtatia.ib.common.support.fileexchange;

import com.ixtatia.ib.common.error.IIbErrorDefinition;

import java.util.Optional;

public class FileHandlerError {
	private final String code;
	private final String message;
	private final String source;

	private final IIbErrorDefinition errorDef;

	private FileHandlerError(String code, String message, String source,
			IIbErrorDefinition errorDef) {
		this.code = code;
		this.message = message;
		this.source = source;
		this.errorDef = errorDef;
	}

	public FileHandlerError(String code, String message, String source) {
		this(code, message, source, null);
	}

	/**
	 * A null errorDef fails here with NullPointerException.
	 */
	public FileHandlerError(IIbErrorDefinition errorDef) {
		this(errorDef.getCode(), "", errorDef.getSource(), errorDef);
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getSource() {
		return source;
	}

	public Optional<IIbErrorDefinition> getErrorDef() {
		return Optional.ofNullable(errorDef);
	}

}
