/*
 * Adapts a Throwable, which may be null, and an additional info string to IErrorDescription. The
 * string getters return "" in place of null.
 */
package com.ixtatia.ib.common.errorhandling.errordesc;

import com.google.common.base.Strings;

import java.util.Optional;

class ExceptionBasedErrorDescription implements IErrorDescription{

	private final Throwable exception;
	private final String additionalErrorInfo;

	ExceptionBasedErrorDescription(Throwable exception, String additionalErrorInfo) {
		this.exception = exception;
		this.additionalErrorInfo = additionalErrorInfo;
	}
	
	@Override
	public String getMessage() {
		return exception == null ? "" : Strings.nullToEmpty(exception.getMessage());
	}

	@Override
	public String getExceptionClass() {
		return exception == null ? "" : exception.getClass().getName();
	}

	@Override
	public Optional<IErrorDescriptionMCDError> getMCDError() {
		// The cause chain is searched again on every call, and the result is present only when an
		// MCDError is found somewhere in that chain.
		MCDErrorInfoExtractor info = new MCDErrorInfoExtractor(exception);
		if(info.isPresent()) {
			return Optional.of(info);
		}
		return Optional.empty();
	}

	@Override
	public String getArgument() {		
		return Strings.nullToEmpty(additionalErrorInfo);		
	}

}
