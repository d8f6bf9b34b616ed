/*
 * Takes a snapshot of an IbAsccException as an IIbErrorDefinition, so the common error handling
 * can read its use-case description, message, code, source, state and error data. All values are
 * copied once in the constructor, and the getters only return them.
 */
package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.google.common.base.Strings;

import java.util.Optional;

/**
 * An implementation of the {@link IIbErrorDefinition} interface.
 */
public class AsccErrorDefinition implements IIbErrorDefinition {

	private final String businessCase;
	private final String message;
	private final String messageCode;
	private final String messageSource;
	private final Integer state;
	private final Optional<String> errorData;

	/**
	 * Null strings become empty through nullToEmpty, so no getter returns a null string.
	 * IbAsccException already turns null error data into an empty string, so errorData is always a
	 * present Optional, possibly holding an empty string.
	 */
	public AsccErrorDefinition(final IbAsccException ex) {
		this.businessCase = Strings.nullToEmpty(ex.getBusinessCase());
		this.message = Strings.nullToEmpty(ex.getMessage());
		this.messageCode = Strings.nullToEmpty(ex.getCode());
		// For a null source the exception holds "default", so this field is "default" and not
		// empty.
		this.messageSource = Strings.nullToEmpty(ex.getSource());
		// The int state is boxed here, so getState never returns null.
		this.state = ex.getState();
		this.errorData = Optional.ofNullable(ex.getErrorData());
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.common.error.IIbErrorDefinition#getBusinessCase()
	 */
	@Override
	public String getBusinessCase() {
		return businessCase;
	}

	public String getMessage() {
		return message;
	}

	public Integer getState() {
		return state;
	}

	@Override
	public String toString() {
		return "AsccErrorDefinition [businessCase=" + businessCase + ", message=" + message + ", messageCode="
				+ messageCode + ", messageSource=" + messageSource + ", state=" + state + ", errorData="
				+ errorData + "]";
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.common.error.IIbErrorDefinition#getCode()
	 */
	@Override
	public String getCode() {
		return messageCode;
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.common.error.IIbErrorDefinition#getSource()
	 */
	@Override
	public String getSource() {
		return messageSource;
	}

	public Optional<String> getErrorData() {
		return errorData;
	}
}
