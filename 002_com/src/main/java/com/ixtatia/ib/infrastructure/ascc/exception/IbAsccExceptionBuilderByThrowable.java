/*
 * Turns any Throwable into an IbAsccException for a use case by choosing an error code and
 * message, then normalizing code and source through AsccErrorCodeFormatter. An AsccLayerException
 * keeps its own raw code, source and error data. Other throwables get the fixed source IB.ASCC.
 * The state is always DEFAULT_ERROR_STATE.
 */
package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.error.AsccErrorCodes;

/**
 * A builder for the {@link IbAsccException} based on a throwable.
 */
public final class IbAsccExceptionBuilderByThrowable {

	private final Usecase usecase;
	private final Throwable throwable;

	IbAsccExceptionBuilderByThrowable(final Usecase usecase, final Throwable throwable) {
		this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
		this.throwable = throwable;
	}

	/**
	 * Builds a new (generic) instance of an IbAsccException by the
	 * provided values within the builder instance. If an exception was
	 * provided a suitable default source and code is precalculated
	 * based on the data of the exception.
	 */
	public IbAsccException build() {
		
		String errorCode;
		String errorMessage;
		// With no throwable the code is "default", which the formatter treats as absent: it logs a
		// workaround and keeps "default", and resolveEcdSource then falls back to IB.ASCC.
		if (null == throwable) {
			errorCode = "default";
			errorMessage = "No exception available!";
		} else {
			// Checked first so that a layer exception's own code, source and error data take
			// precedence over the generic mapping below.
			if (throwable instanceof AsccLayerException) {
				return build(usecase, (AsccLayerException)throwable);
			}
			if (throwable instanceof IllegalStateException) {
				errorCode = AsccErrorCodes.IB_ASCC_0002.getCode();
				// A null message is later replaced by "unknown error" in the IbAsccException
				// constructor.
				errorMessage = throwable.getMessage();
			} else {
				errorCode = AsccErrorCodes.IB_ASCC_0000.getCode();
				errorMessage = throwable.getMessage();
			}
		}
		
		AquaLoggerInterface aquaLogger = 
				ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
				.getAquaLogger();
		
		// A code with no text before its last underscore is returned as IB.ASCC_ plus the code; a
		// code that has such a prefix is kept unchanged.
		String formattedCode = AsccErrorCodeFormatter.getEcdFormattedCode("IB.ASCC", errorCode, aquaLogger);
		String formattedSource = AsccErrorCodeFormatter.resolveEcdSource("IB.ASCC", formattedCode);
		
		return new IbAsccException(usecase, IbAsccException.DEFAULT_ERROR_STATE, formattedSource, formattedCode, errorMessage, throwable, null);
	}

	private IbAsccException build(final Usecase uc, final AsccLayerException exception) {
		String errorMessage = exception.getMessage();
		String errorCode = exception.getRawCode();
		String errorSource = exception.getRawSource();
		String errorData = exception.getErrorData();

		AquaLoggerInterface aquaLogger = 
				ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
				.getAquaLogger();
		
		String formattedCode = AsccErrorCodeFormatter.getEcdFormattedCode(errorSource, errorCode, aquaLogger);
		String formattedSource = AsccErrorCodeFormatter.resolveEcdSource(errorSource, formattedCode);
		
		return new IbAsccException(uc, IbAsccException.DEFAULT_ERROR_STATE, formattedSource, formattedCode, errorMessage, exception, errorData);
	}
}
