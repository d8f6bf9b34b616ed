/*
 * Wraps one backend call that sends five vehicle strings and returns UWB data, as a set of hooks
 * for the inherited usecase flow. The constructor only stores the inputs. createRequestData turns
 * them into request data through the backend service's factory, and sendRequest makes the online
 * call. validateRequestData and validateResponse check the request and the response against the
 * same static usecase. getUwbData reads the result through getResponse.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.Fbs4Usecase32RequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.Fbs4Usecase32Response;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class Fbs4Usecase32 extends BaseUsecaseDefaultImpl<Fbs4Usecase32RequestData, Fbs4Usecase32Response> {

    private static final Usecase usecase = Fbs4Usecase32RequestData.usecase;

    private final String fin;
    private final String aSnrUwb;
    private final String snrUwb;
    private final String adrComp;
    private final String cipher;


    public Fbs4Usecase32(String fin, String aSnrUwb, String snrUwb, String adrComp,String cipher) {
        super(usecase);
        this.fin = fin;
        this.aSnrUwb = aSnrUwb;
        this.snrUwb = snrUwb;
        this.adrComp = adrComp;
        this.cipher=cipher;
    }

    @Override
    Fbs4Usecase32RequestData createRequestData() {
        // Arguments go in positional order, and all five are Strings, so swapping two still
        // compiles but sends the wrong values.
        return getBackendBlService().getRequestDataFactory().createFbs4Usecase32RequestData(fin, aSnrUwb, snrUwb, adrComp,cipher);
    }

    @Override
    void validateRequestData(Fbs4Usecase32RequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateFbs4uc32(usecase, requestData);
    }

    @Override
    Fbs4Usecase32Response sendRequest(Fbs4Usecase32RequestData requestData) throws IbBackendException {
        return getBackendBlService().fbs4Usecase32Online(requestData);
    }

    @Override
    void validateResponse(Fbs4Usecase32Response response) throws BackendDataValidationException {
        BackendResponseFormatValidator.validateFbs4uc32(usecase, response);
    }


    public String getUwbData() {
        // Reads through getResponse(), so it reflects whatever response the inherited flow has
        // stored.
        return this.getResponse().getUwbData();
    }

}
