package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.google.common.base.Strings;

/**
 * A builder for the {@link IbAsccException} based on an error code.
 */
public final class IbAsccExceptionBuilderByCode {

	private final Usecase usecase;
	private final String errorCode;
	private Throwable throwable;
	/**
	 * Left null when withSource is never called; the formatter treats null, empty and "default"
	 * alike as no source.
	 */
	private String source;
	private int state;
	/**
	 * Stays null unless set, in which case the exception message becomes "unknown error";
	 * withMessage(null) gives "default" instead.
	 */
	private String message;
	private String errorData;

	IbAsccExceptionBuilderByCode(final Usecase usecase, final String errorCode) {
		this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
		this.errorCode = Strings.isNullOrEmpty(errorCode) ? "default" : errorCode;
		this.state = IbAsccException.DEFAULT_ERROR_STATE;
	}

	/**
	 * Set Source of exception (to be used for ECD)
	 *
	 * @param source of exception
	 * @return builder
	 *
	 */
	public IbAsccExceptionBuilderByCode withSource(final String source) {
		this.source = Strings.nullToEmpty(source);
		return this;
	}

	/**
	 * Sets the optional throwable.
	 * @param throwable the throwable of the underlying root cause
	 * @return builder
	 */
	public IbAsccExceptionBuilderByCode withThrowable(final Throwable throwable) {
		this.throwable = throwable;
		return this;
	}

	/**
	 * Sets a new state.
	 * @param state a state for the ascc error.
	 * @return builder
	 */
	public IbAsccExceptionBuilderByCode withState(final int state) {
		this.state = state;
		return this;
	}

	/**
	 * Sets a new message to be sent to ECD.
	 * @param message a description
	 * @return builder
	 */
	public IbAsccExceptionBuilderByCode withMessage(final String message) {
		this.message = message == null ? "default" : message;
		return this;
	}

	/**
	 * Sets application data wrapped by the technical error mechanism.
	 * @param errorData the error data (may be <code>null</code>)
	 * @return builder
	 */
	public IbAsccExceptionBuilderByCode withErrorData(final String errorData) {
		this.errorData = Strings.nullToEmpty(errorData);
		return this;
	}
	
	/**
	 * builds a new (generic) instance of an IbAsccException by the
	 * provided values within the builder instance.
	 * @return the exception.
	 */
	public IbAsccException build() {

		// Fetched at build time, so an AquaLoggerAccess service must be registered whenever build
		// is called.
		AquaLoggerInterface aquaLogger = 
				ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
				.getAquaLogger();
		
		// The code is normalised first and the source is then taken from its prefix, so code
		// "X_12" with source "S" ends up with source "X", not "S".
		String formattedCode = AsccErrorCodeFormatter.getEcdFormattedCode(source, errorCode, aquaLogger);
		String formattedSource = AsccErrorCodeFormatter.resolveEcdSource(source, formattedCode);

		return new IbAsccException(usecase, state, formattedSource, formattedCode, 
				message, throwable, errorData);
	}
}
