package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.google.common.base.Strings;

/**
 * A builder for the {@link IbAsccException} based on an error definition.
 */
public final class IbAsccExceptionBuilderByDef {

	private final Usecase usecase;
	private final AsccErrorCodeDefinition errorDefinition;
	private Throwable throwable;
	private String additionalInfo;

	IbAsccExceptionBuilderByDef(final Usecase usecase, final AsccErrorCodeDefinition errorDefinition) {
		this.usecase = usecase == null ? Usecase.UNDEFINED : usecase;
		this.errorDefinition = errorDefinition;
	}

	/**
	 * Sets the optional throwable.
	 * @param throwable the throwable of the underlying root cause
	 * @return builder
	 */
	public IbAsccExceptionBuilderByDef withThrowable(final Throwable throwable) {
		this.throwable = throwable;
		return this;
	}

	public IbAsccExceptionBuilderByDef withAdditionalInfo(final String additionalInfo) {
		this.additionalInfo = additionalInfo;
		return this;
	}
	
	/**
	 * builds a new (generic) instance of an IbAsccException by the
	 * provided values within the builder instance.
	 * @return the exception.
	 */
	public IbAsccException build() {
		
		AquaLoggerInterface aquaLogger = 
				ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class)
				.getAquaLogger();
		
		// The definition's code and source go through the same normalisation as in the code
		// builder; a null definition fails here.
		String formattedCode = AsccErrorCodeFormatter.getEcdFormattedCode(errorDefinition.getSource(), 
				errorDefinition.getCode(), aquaLogger);
		String formattedSource = AsccErrorCodeFormatter.resolveEcdSource(errorDefinition.getSource(), formattedCode);
		
		// Extra information is appended after a single space, e.g. "Timeout" and "retry 3" give
		// "Timeout retry 3".
		String formattedMessage = Strings.isNullOrEmpty(additionalInfo) ? errorDefinition.getMessage() : 
					errorDefinition.getMessage() + " " + additionalInfo;
		
		// State is always the default, and no error data is passed, which the exception turns into
		// an empty string.
		return new IbAsccException(usecase,
				IbAsccException.DEFAULT_ERROR_STATE,
				formattedSource,
				formattedCode,
				formattedMessage,
				throwable,
				null);
	}
}
