package com.ixtatia.ib.infrastructure.ascc.exception;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;

/**
 * Builder for {@link IbAsccException}.
 * It supports the initialisation of a builder based
 * on an errorcode, an error definition or an throwable.
 */
public final class IbAsccExceptionBuilder {

	private IbAsccExceptionBuilder() {
		// helper class
	}

	/**
	 * Create a builder for the given use case and errorCode
	 * @param useCase the use case
	 * @param errorCode the error code
	 * @return the builder
	 */
	public static IbAsccExceptionBuilderByCode byCode(final Usecase useCase, final String errorCode){
		// A null use case becomes Usecase.UNDEFINED in each builder, and here a null or empty code
		// becomes "default".
		return new IbAsccExceptionBuilderByCode(useCase, errorCode);
	}

	/**
	 * Create a builder for the given use case and error definition
	 * @param useCase the use case
	 * @param errorDefinition an error definition
	 * @return the builder
	 */
	public static IbAsccExceptionBuilderByDef byDefinition(final Usecase useCase, final AsccErrorCodeDefinition errorDefinition) {
		// The definition is read only in build, so it must not be null by then.
		return new IbAsccExceptionBuilderByDef(useCase, errorDefinition);
	}

	/**
	 * Creates an ascc exception builder for the given Throwable.
	 * @param useCase the use case
	 * @param throwable the throwable if set or null. If it is an AsccLayerException, any provided
	 * infos for code and source are taken, or defaulted.
	 * @return the builder
	 */
	public static IbAsccExceptionBuilderByThrowable byThrowable(final Usecase useCase, final Throwable throwable){
		// A null throwable is allowed and yields the code "default" with a fixed message.
		return new IbAsccExceptionBuilderByThrowable(useCase, throwable);
	}
}
