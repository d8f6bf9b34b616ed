package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;
import com.google.common.base.Strings;

/**
 * Builder of {@link IbBackendException} using a {@code BackendErrorCodeDefinition} and additional information.
 */
public final class IbBackendExceptionBuilderByDef {

	private final Usecase usecase;
	
	private final BackendErrorCodeDefinition errorDefinition;

	private Throwable throwable;

	private String additionalInfo;

	public IbBackendExceptionBuilderByDef(final Usecase usecase, final BackendErrorCodeDefinition errorDefinition) {
		// Null use case becomes UNDEFINED. The definition is not checked, so a null one fails in
		// build.
		this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
		this.errorDefinition = errorDefinition;
	}

	/**
	 *
	 * @param throwable if available or null it is added for the extra traces
	 * @return the builder
	 */
	public IbBackendExceptionBuilderByDef withThrowable(final Throwable throwable) {
		this.throwable = throwable;
		return this;
	}
	
	/**
	 *
	 * @param additionalInfo if not empty it is appended to the message of the definition
	 * @return the builder
	 */
	public IbBackendExceptionBuilderByDef withAdditionalInfo(final String additionalInfo) {
		this.additionalInfo = additionalInfo;
		return this;
	}

	public IbBackendException build() {
		// Definition codes already carry the "IbAscc" prefix, so E0030 stays "IbAscc_0030" with
		// source "IbAscc".
		final String formattedCode = BackendErrorCodeFormatter.getEcdFormattedCode(this.errorDefinition.getSource(), this.errorDefinition.getCode());
		final String formattedSource = BackendErrorCodeFormatter.resolveEcdSource(this.errorDefinition.getSource(), formattedCode);
		
		// Extra info follows the definition message after one space, e.g. E0030 with "x" gives
		// "Invalid request parameter. x".
		final String formattedMessage = Strings.isNullOrEmpty(this.additionalInfo) ? this.errorDefinition.getMessage() : this.errorDefinition.getMessage() + " " + this.additionalInfo;
		
		// State is always DEFAULT_ERROR_STATE. Error data is null, which the exception stores as
		// "".
		return new IbBackendException(this.usecase, IbBackendException.DEFAULT_ERROR_STATE, formattedSource, formattedCode, formattedMessage, this.throwable, null);
	}
	
}
