/*
 * Abstract base giving each response one ResponseClientDataImpl, created with the object and never
 * replaced. Both getters return that same instance: one typed as the concrete class, which exposes
 * the setters, and one as the interface.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.ResponseClientData;

public abstract class Response implements BackendResponseData.BackendResponseDataWithInfo {

    private final ResponseClientDataImpl asccInformation = new ResponseClientDataImpl();

    public final ResponseClientDataImpl getReponseClientData() {
        return asccInformation;
    }
    
    /** 
     * {@inheritDoc} 
     */
    public ResponseClientData getBackendInformation() {
        return asccInformation;
    }
}
