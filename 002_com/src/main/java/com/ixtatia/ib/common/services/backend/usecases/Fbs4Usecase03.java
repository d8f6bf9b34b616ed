/*
 * Runs the third FBS4 online use case. The fin, snrEzs, aSnrEzs and ezsStatus values given at
 * construction become a request from the request data factory. The request is checked by
 * validateFbs4uc03 and sent online through the backend service. Following BaseUsecaseDefaultImpl,
 * no preconditions are checked and the response is neither validated nor extracted. getSrvfVal
 * reads from the stored response afterwards.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class Fbs4Usecase03
        extends BaseUsecaseDefaultImpl<BackendRequestData.Fbs4Usecase03RequestData, BackendResponseData.Fbs4Usecase03Response> {


    private static final Usecase usecase = BackendRequestData.Fbs4Usecase03RequestData.usecase;

    private final String fin;
    private final String snrEzs;
    private final String aSnrEzs;
    private final String ezsStatus;

    public Fbs4Usecase03(final String fin, final String snrEzs, final String aSnrEzs, final String ezsStatus) {
        super(Fbs4Usecase03.usecase);
        this.fin = fin;
        this.snrEzs = snrEzs;
        this.aSnrEzs = aSnrEzs;
        this.ezsStatus = ezsStatus;
    }

    @Override
    BackendRequestData.Fbs4Usecase03RequestData createRequestData() {
        // Reaches the factory through getBackendBlService directly.
        // BaseUsecase.getRequestDataFactory makes the same call, so both return the same factory.
        return getBackendBlService()
                .getRequestDataFactory()
                .createFbs4Usecase03RequestData(this.fin, this.snrEzs, this.aSnrEzs, this.ezsStatus);
    }

    @Override
    void validateRequestData(final BackendRequestData.Fbs4Usecase03RequestData requestData) throws BackendDataValidationException {
        // Runs inside execute after the metadata is attached and before sending. A failure stops
        // the call before anything is sent to the backend.
        getRequestDataValidator().validateFbs4uc03(Fbs4Usecase03.usecase, requestData);
    }

    @Override
    BackendResponseData.Fbs4Usecase03Response sendRequest(final BackendRequestData.Fbs4Usecase03RequestData requestData) throws IbBackendException {
        return getBackendBlService().fbs4Usecase03Online(requestData);
    }

    public String getSrvfVal() {
        // Needs a completed execute; before that, getResponse is null and this throws
        // NullPointerException. If a later sendRequest throws, the response field keeps the value
        // from an earlier run.
        return super.getResponse().getSrvfVal();
    }
}
