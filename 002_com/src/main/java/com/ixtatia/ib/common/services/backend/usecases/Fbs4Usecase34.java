/*
 * Wraps one backend call that sends the fin and enDisUwbAct strings and returns the value read by
 * getEnDisUwb. The stored strings become request data through the backend service's factory, are
 * checked by the request validator under the static usecase, and are then sent online. No response
 * hook is overridden here, so any check on the response comes only from the base class.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase34RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase34Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class Fbs4Usecase34 extends BaseUsecaseDefaultImpl<Fbs4Usecase34RequestData, Fbs4Usecase34Response> {

    private static final Usecase usecase = Fbs4Usecase34RequestData.usecase;

    private final String fin;
    private final String enDisUwbAct;


    public Fbs4Usecase34(String fin, String enDisUwbAct) {
        super(usecase);
        this.fin = fin;
        this.enDisUwbAct = enDisUwbAct;
    }

    @Override
    Fbs4Usecase34RequestData createRequestData() {
        return getBackendBlService().getRequestDataFactory().createFbs4Usecase34RequestData(fin, enDisUwbAct);
    }

    @Override
    public void validateRequestData(Fbs4Usecase34RequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateFbs4uc34(usecase, requestData);
    }

    @Override
    Fbs4Usecase34Response sendRequest(Fbs4Usecase34RequestData requestData) throws IbBackendException {
        return getBackendBlService().fbs4Usecase34Online(requestData);
    }


    public String getEnDisUwb() {
        return this.getResponse().getEnDisUwb();
    }

}
