/*
 * Runs the HuInitiateHuRestore backend call for one vehicle as a BaseUsecaseDefaultImpl subclass.
 * It builds request data from the VIN given at construction, using the backend service's request
 * data factory. It checks that data with validateHuInitiateHuRestore under the usecase constant.
 * Finally it logs the request and sends it through huInitiateHuRestoreResponse.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuInitiateHuRestore extends BaseUsecaseDefaultImpl<BackendRequestData.HuInitiateHuRestoreRequestData, BackendResponseData.HuInitiateHuRestoreResponse>
{

    /**
     * Read from the request data type, so the value passed to super and the one given to the
     * validator are the same identifier.
     */
    private static final Usecase usecase = BackendRequestData.HuInitiateHuRestoreRequestData.usecase;
    private static final IBProtocol logger = IBProtocol.getLogger(HuInitiateHuRestore.class);

    private final String vin;

    public HuInitiateHuRestore(String vin)
    {
        super(
                usecase);
        this.vin = vin;
    }

    @Override
    BackendRequestData.HuInitiateHuRestoreRequestData createRequestData()
    {
        return getBackendBlService().getRequestDataFactory().createHuInitiateHuRestoreRequestData(vin);
    }

    @Override
    public void validateRequestData(BackendRequestData.HuInitiateHuRestoreRequestData requestData)
            throws BackendDataValidationException
    {
        getRequestDataValidator().validateHuInitiateHuRestore(usecase, requestData);
    }

    @Override
    public BackendResponseData.HuInitiateHuRestoreResponse sendRequest(BackendRequestData.HuInitiateHuRestoreRequestData requestData)
            throws IbBackendException
    {
        // The whole request is written to the info log through its toString, so every field it
        // prints appears there before the call is made.
        logger.info("Sending HuInitiateHuRestore request: " + requestData.toString());
        return getBackendBlService().huInitiateHuRestoreResponse(requestData);
    }
}
