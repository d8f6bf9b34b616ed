/*
 * Wraps a backend response of any type in a chain validator, rejecting a null response with an
 * E0031 validation exception noted "Response is null!".
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

final class ResponseChainValidationUtil extends ChainValidationUtil {

	private static final BackendErrorCodeDefinition errorCode = BackendErrorCodeDefinition.E0031;

	private ResponseChainValidationUtil(final Usecase usecase, final Object validatedObj) {
		super(usecase, errorCode, validatedObj);
	}

	/**
	 * Takes Object rather than a request type, so any response class can be wrapped; null is the
	 * only value rejected here.
	 */
	public static ResponseChainValidationUtil create(final Usecase usecase, final Object validatedObj) throws BackendDataValidationException {
		if (validatedObj == null) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, errorCode).withAdditionalInfo("Response is null!").buildValidationException();
		}
		return new ResponseChainValidationUtil(usecase, validatedObj);
	}
}
