/*
 * Sends a PIN request to the backend. The VIN, prePIN, businessType, version and actionCode given
 * at construction are turned into request data by the backend service's request data factory. That
 * data is checked by validateNissanPin under the usecase constant and then sent through nissanPin.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class NissanPIN extends BaseUsecaseDefaultImpl<BackendRequestData.NissanPinRequestData, BackendResponseData.NissanPinResponse> {

    private static final Usecase usecase = BackendRequestData.NissanPinRequestData.usecase;

    private final String vin;
    private final String prePIN;
    private final String businessType;
    private final String version;
    private final String actionCode;

    /**
     * Stores all five values as given, with no null or format checks here; validateRequestData is
     * where the request built from them gets checked.
     */
    public NissanPIN(String vin, String prePIN, String businessType, String version, String actionCode) {
        super(usecase);
        this.vin = vin;
        this.prePIN = prePIN;
        this.businessType = businessType;
        this.version = version;
        this.actionCode = actionCode;
    }

    @Override
    BackendRequestData.NissanPinRequestData createRequestData() {
        // All five arguments are Strings, so the order here must match the factory method's
        // parameters; a swapped pair would compile without complaint.
        return getBackendBlService().getRequestDataFactory()
                .createNissanPinRequestData(vin, prePIN, businessType, version, actionCode);

    }

    @Override
    void validateRequestData(BackendRequestData.NissanPinRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateNissanPin(usecase, requestData);
    }

    @Override
    BackendResponseData.NissanPinResponse sendRequest(BackendRequestData.NissanPinRequestData requestData) throws IbBackendException {
        // The backend service performs the call and returns its response unchanged to the base
        // class.
        return getBackendBlService().nissanPin(requestData);
    }

}
