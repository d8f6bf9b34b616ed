/*
 * Shared base for the backend request data classes: the subclass constructor fixes the use case
 * once, while the client data is attached afterwards through setClientData and so reads as null
 * until that call.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.RequestClientData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public abstract class BaseRequestData implements BackendRequestData {

    private final Usecase usecase;

    /**
     * Not final, because it is set after construction rather than in the constructor.
     */
    private RequestClientData requestClientData;

    protected BaseRequestData(final Usecase usecase) {
        super();
        this.usecase = usecase;
    }

    public final Usecase getUsecase() {
        return usecase;
    }

    public RequestClientData getClientData() {
        return this.requestClientData;
    }

    @Override
    public void setClientData(final RequestClientData val) {
        this.requestClientData = val;

    }

}
