/*
 * Adapts a service response to the backend ServiceResponseWrapper interface by delegating to the
 * wrapped object. getTotalState and getService build a fresh ResponseStateWrapper or
 * ServiceWrapper on each call, so repeated calls return distinct objects, while
 * getServiceResponseBO passes the business object through unwrapped.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class BaseServiceResponseWrapper implements BackendCommons.ServiceResponseWrapper {

    private final ServiceResponse<IServiceFunction> objectToWrap;

    public BaseServiceResponseWrapper(final ServiceResponse<IServiceFunction> objectToWrap) {
        this.objectToWrap = objectToWrap;
    }

    public IServiceFunction getServiceResponseBO() {
        return objectToWrap.getServiceResponseBO();
    }

    @Override
    public BackendCommons.IResponseState getTotalState() {
        return new ResponseStateWrapper(objectToWrap.getTotalState());
    }

    @Override
    public BackendCommons.IService getService() {
        return new ServiceWrapper(objectToWrap.getService());
    }

}
