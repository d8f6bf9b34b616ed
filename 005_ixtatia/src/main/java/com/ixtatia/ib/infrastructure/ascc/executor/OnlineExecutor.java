package com.ixtatia.ib.infrastructure.ascc.executor;

import com.ixtatia.ib.infrastructure.ascc.response.Response;
import com.ixtatia.ib.infrastructure.backend.exception.BackendException;

/**
 *
 * @param <IbResponse> The type of the IB response.
 */
public interface OnlineExecutor<IbResponse extends Response> {
    /**
     * Builds the request, sends it online and returns the checked result as an IB response.
     */
    IbResponse execute() throws BackendException;
}
