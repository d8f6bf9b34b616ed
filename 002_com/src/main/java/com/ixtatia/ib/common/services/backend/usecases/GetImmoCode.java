/*
 * Retrieves the code read by getImmoCode for a VIN, with immoActionCode, category and series as
 * further request fields. The factory turns the four constructor strings into request data. That
 * data is checked by the request validator under the static usecase and then sent online. No
 * response hook is overridden, so getImmoCode reads the response as the base class left it.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetImmoCodeRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetImmoCodeResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetImmoCode extends BaseUsecaseDefaultImpl<GetImmoCodeRequestData, GetImmoCodeResponse> {

    private static final Usecase usecase = GetImmoCodeRequestData.usecase;

    private final String vin;
    private final String immoActionCode;
    private final String category;
    private final String series;

    public GetImmoCode(String vin, String immoActionCode, String category, String series) {
        super(usecase);
        this.vin = vin;
        this.immoActionCode = immoActionCode;
        this.category = category;
        this.series = series;
    }

    @Override
    GetImmoCodeRequestData createRequestData() {
        // Order is vin, immoActionCode, category, series; all four are Strings, so a swap would
        // still compile.
        return getBackendBlService().getRequestDataFactory().createGetImmoCodeRequestData(vin, immoActionCode, category, series);
    }

    @Override
    void validateRequestData(GetImmoCodeRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateGetImmoCode(usecase, requestData);
    }

    @Override
    GetImmoCodeResponse sendRequest(GetImmoCodeRequestData requestData) throws IbBackendException {
        return getBackendBlService().getImmoCode(requestData);
    }

    public String getImmoCode() {
        return this.getResponse().getImmoCode();
    }

}
