package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**<pre>
 * Base for usecases that have no preconditions and only process a response that needs no
 * validation
 *
 *
 * @param <S>
 *            the incoming request type
 * @param <T>
 *            the outgoing response type
 */
abstract class BaseUsecaseDefaultImpl<S extends BackendRequestData, T> extends BaseUsecase<S, T> {

	/**
	 * Supplies no-op defaults. Subclasses still provide createRequestData, validateRequestData and
	 * sendRequest.
	 */
	private final static IBProtocol logger = IBProtocol.getLogger(BaseUsecaseDefaultImpl.class);

	BaseUsecaseDefaultImpl(final Usecase usecase) {
		super(usecase);
	}

	@Override
	public void checkPreconditions() throws BackendPreconditionException {
		logger.debug("No check of preconditions for usecase " + super.getUsecase());
	}

	/**
	 * Accepts every response, null included, and only logs that nothing was checked.
	 */
	@Override
	void validateResponse(final T response) throws BackendDataValidationException {
		logger.debug("No validation of backend response for usecase " + super.getUsecase());
	}

	/**
	 * Nothing is extracted. Callers read values through getResponse after execute.
	 */
	@Override
	void extractResponseData(final T response) {
	}

	/**
	 * No additional metadata is added by default.
	 */
	@Override
	void postProcessStatisticalMetadata(final RequestClientDataImpl clientData) {
	}
}
