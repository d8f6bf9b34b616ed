/*
 * Wraps a backend request in a chain validator, rejecting a null request with an E0030 validation
 * exception before any validator object is built.
 */
package com.ixtatia.ib.common.services.backend.validation;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

final class RequestChainValidationUtil extends ChainValidationUtil {

	/**
	 * Shared by the null-request failure and the superclass, so both report under the same error
	 * definition.
	 */
	private static final BackendErrorCodeDefinition errorCode = BackendErrorCodeDefinition.E0030;

	/**
	 * Private so that instances come only from create, which rejects null first.
	 */
	private RequestChainValidationUtil(final Usecase usecase, final Object validatedObj) {
		super(usecase, errorCode, validatedObj);
	}

	public static RequestChainValidationUtil create(final Usecase usecase, final BackendRequestData validatedObj) throws BackendDataValidationException {
		if (validatedObj == null) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, errorCode).withAdditionalInfo("Request is null!").buildValidationException();
		}
		return new RequestChainValidationUtil(usecase, validatedObj);
	}
}
