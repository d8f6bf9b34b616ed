package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Empty-Request Data Implementation.
 */
public final class EmptyRequestData extends BaseRequestData
        implements BackendRequestData.GetServertimeRequestData, BackendRequestData.EvictUserFromCacheRequestData {

    /**
     * Creates a new {@link EmptyRequestData} object.
     *
     * @param usecase
     *            the usecase
     */
    EmptyRequestData(final Usecase usecase) {
        // One class serves both server-time and cache-eviction requests, so the caller picks the
        // usecase. Nothing here checks which one it is.
        super(usecase);

    }

}
