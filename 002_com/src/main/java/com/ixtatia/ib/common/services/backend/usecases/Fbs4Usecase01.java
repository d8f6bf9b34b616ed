/*
 * Runs the first FBS4 online use case. The fin and the three key values given at construction go
 * into a request built by the request data factory. The request is checked by validateFbs4uc01 and
 * sent through the backend service. After execute succeeds, BaseUsecase keeps the response and
 * getEData reads from it.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class Fbs4Usecase01
        extends BaseUsecaseDefaultImpl<BackendRequestData.Fbs4Usecase01RequestData, BackendResponseData.Fbs4Usecase01Response> {

    private static final Usecase usecase = BackendRequestData.Fbs4Usecase01RequestData.usecase;

    private final String fin;
    private final String snrKey;
    private final String aSnrKey;
    private final String kid;

    /**
     * Stores the values only. Nothing is checked until execute calls validateRequestData.
     */
    public Fbs4Usecase01(final String fin, final String snrKey, final String aSnrKey, final String kid) {
        super(Fbs4Usecase01.usecase);
        this.fin = fin;
        this.snrKey = snrKey;
        this.aSnrKey = aSnrKey;
        this.kid = kid;
    }

    @Override
    BackendRequestData.Fbs4Usecase01RequestData createRequestData() {
        return getRequestDataFactory().createFbs4Usecase01RequestData(this.fin, this.snrKey, this.aSnrKey,
                this.kid);
    }

    @Override
    void validateRequestData(final BackendRequestData.Fbs4Usecase01RequestData requestData) throws BackendDataValidationException {
        // execute logs a BackendDataValidationException from here to the aqua logger and rethrows
        // it, so sendRequest is never reached.
        getRequestDataValidator().validateFbs4uc01(Fbs4Usecase01.usecase, requestData);
    }

    @Override
    BackendResponseData.Fbs4Usecase01Response sendRequest(final BackendRequestData.Fbs4Usecase01RequestData requestData) throws IbBackendException {
        return getBackendBlService().fbs4Usecase01Online(requestData);
    }

    public String getEData() {
        // Only valid after execute has returned. Before that, getResponse is null and this call
        // throws NullPointerException.
        return super.getResponse().getEData();
    }
}
