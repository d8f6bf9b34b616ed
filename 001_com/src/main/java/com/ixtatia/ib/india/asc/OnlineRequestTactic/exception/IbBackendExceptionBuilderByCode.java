package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.google.common.base.Strings;

/**
 * Builder of {@link IbBackendException} from an error code and additional attributes.
 */
public final class IbBackendExceptionBuilderByCode {

	private final Usecase usecase;

	private final String errorCode;

	private Throwable throwable;

	private String source;
	
	private int state;

	private String message;

	private String errorData;

	/**
	 * State starts at DEFAULT_ERROR_STATE. Source, message, throwable and error data stay null
	 * until set.
	 */
	public IbBackendExceptionBuilderByCode(final Usecase usecase, final String errorCode) {
		this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
		this.errorCode = Strings.isNullOrEmpty(errorCode) ? ErrorCodeConst.DEFAULT : errorCode;
		this.state = IbBackendException.DEFAULT_ERROR_STATE;
	}

	public IbBackendExceptionBuilderByCode withSource(final String source) {
		// Null becomes "", which the formatter treats like no source.
		this.source = Strings.nullToEmpty(source);
		return this;
	}

	/**
	 *
	 * @param throwable if available or null it is added for the extra traces
	 * @return the builder
	 */
	public IbBackendExceptionBuilderByCode withThrowable(final Throwable throwable) {
		this.throwable = throwable;
		return this;
	}

	/**
	 * Customize the state set on construction to overwrite the default error state
	 * {@link IbBackendException#DEFAULT_ERROR_STATE}.
	 * 
	 * @param state the state to set
	 * @return the builder
	 */
	public IbBackendExceptionBuilderByCode withState(final int state) {
		this.state = state;
		return this;
	}

	public IbBackendExceptionBuilderByCode withMessage(final String message) {
		// Null becomes "default". A message never set stays null, and the exception then uses
		// "unknown error".
		this.message = message == null ? ErrorCodeConst.DEFAULT : message;
		return this;
	}

	public IbBackendExceptionBuilderByCode withErrorData(final String errorData) {
		this.errorData = Strings.nullToEmpty(errorData);
		return this;
	}

	public IbBackendException build() {
		// The code is formatted first and the source is then read from its prefix. For example,
		// source "X" with code "0030" gives "X_0030" and "X"; with no source the result is
		// "IB.ASCC_0030" and "IB.ASCC".
		final String formattedCode = BackendErrorCodeFormatter.getEcdFormattedCode(this.source, this.errorCode);
		final String formattedSource = BackendErrorCodeFormatter.resolveEcdSource(this.source, formattedCode);		
		return new IbBackendException(this.usecase, this.state, formattedSource, formattedCode, this.message, this.throwable, this.errorData);
	}
	
}
