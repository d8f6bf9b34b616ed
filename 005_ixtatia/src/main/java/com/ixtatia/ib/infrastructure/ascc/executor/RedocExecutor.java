package com.ixtatia.ib.infrastructure.ascc.executor;

import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

/**
 *
 * @param <IbResponse> The type of the IB response.
 */
public interface RedocExecutor<IbResponse extends Response> extends OnlineExecutor<IbResponse> {
    /**
     * Online executor with one more call, storeInCache, which also returns an IB response.
     */
    IbResponse storeInCache() throws BackendException;
}
