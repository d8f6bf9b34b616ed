/*
 * Runs the evict-user-from-cache backend call as a use case on the execute flow inherited from
 * BaseUsecase. Preconditions, response validation and extraction are the BaseUsecaseDefaultImpl
 * defaults, none of which do any work.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class EvictUserFromCache extends
		BaseUsecaseDefaultImpl<BackendRequestData.EvictUserFromCacheRequestData, BackendResponseData.EvictUserFromCacheResponse> {

	private static final Usecase usecase = BackendRequestData.EvictUserFromCacheRequestData.usecase;

	public EvictUserFromCache() {
		super(EvictUserFromCache.usecase);
	}

	@Override
	BackendRequestData.EvictUserFromCacheRequestData createRequestData() {
		// The request carries no use-case fields of its own. execute still attaches the
		// statistical client data after this returns.
		return getRequestDataFactory().createEmptyRequestData(EvictUserFromCache.usecase);
	}

	/**
	 * No checks are made, so the validation step of execute never throws for this use case.
	 */
	@Override
	protected void validateRequestData(BackendRequestData.EvictUserFromCacheRequestData requestData) {
	}

	@Override
	public BackendResponseData.EvictUserFromCacheResponse sendRequest(
			BackendRequestData.EvictUserFromCacheRequestData requestData) throws IbBackendException {
		return getBackendBlService().evictUserFromCache(requestData);
	}
}
