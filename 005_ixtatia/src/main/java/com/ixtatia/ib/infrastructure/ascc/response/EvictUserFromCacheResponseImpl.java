package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Response for "EvictUserFromCache" request.
 */
public class EvictUserFromCacheResponseImpl extends Response implements BackendResponseData.EvictUserFromCacheResponse {

}
