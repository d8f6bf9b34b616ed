package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.Usecase;

/**
 * Builder of {@link IbBackendException}.
 */
public final class IbBackendExceptionBuilder {

	/**
	 * Holds only static factories, and each call returns a fresh builder.
	 */
	private IbBackendExceptionBuilder() {
		super();
	}

	/**
	 * Get builder for new backend exeptions uising a raw error code.
	 *
	 * @param usecase Usecase containing error infos
	 * @param errorCode the raw backend error code for the error. Replaced by a default
	 *                  code if null or empty.
	 * @return the builder
	 */
	public static IbBackendExceptionBuilderByCode byCode(final Usecase usecase, final String errorCode) {
		// The builder turns a null use case into Usecase.UNDEFINED and a null or empty code into
		// "default".
		return new IbBackendExceptionBuilderByCode(usecase, errorCode);
	}

	/**
	 * Get builder for new backend exeptions using a Backend Error Code Definition.
	 *
	 * @param usecase         Usecase containing error infos
	 *
	 * @param errorDefinition the backend error definition
	 * @return the builder
	 */
	public static IbBackendExceptionBuilderByDef byDefinition(final Usecase usecase,
			final BackendErrorCodeDefinition errorDefinition) {
		// The definition is not checked here; build reads its source and code.
		return new IbBackendExceptionBuilderByDef(usecase, errorDefinition);
	}
	
	/**
	 * Get builder for new backend exeptions from a throwable.
	 *
	 * @param usecase         Usecase containing error infos
	 * @param throwable the throwable causing the error
	 * @return the builder
	 */
	public static IbBackendExceptionBuilderByThrowable byThrowable(final Usecase usecase,
			final Throwable throwable) {
		return new IbBackendExceptionBuilderByThrowable(usecase, throwable);
	}

}
