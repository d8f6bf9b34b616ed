/*
 * Sends a caller-built MScn request to the backend, but only after confirming that the vehicle is
 * known. sendRequest first runs a separate GetExtendedVehicleInfoConvenience for the request's FIN
 * or VIN, and if that usecase throws, the MScn call is never made. One run therefore costs two
 * backend round trips. The optional DAS request only adds statistical metadata to the client data.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.mscn.GetMScnDasRequest;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetMScnOnline extends BaseUsecaseDefaultImpl<GetMScnRequestData, GetMScnResponse> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetMScnOnline.class);

    private static final Usecase usecase = GetMScnRequestData.usecase;

    private final GetMScnRequestData requestData;
    private final GetMScnDasRequest dasRequest;

    public GetMScnOnline(final GetMScnRequestData requestData, final GetMScnDasRequest dasRequest) {
        super(usecase);
        this.requestData = requestData;
        this.dasRequest = dasRequest;
    }

    @Override
    GetMScnRequestData createRequestData() {
        // Hands back the object given to the constructor; it is not rebuilt per call.
        return requestData;
    }

    @Override
    void postProcessStatisticalMetadata(final RequestClientDataImpl clientData) {
        if (dasRequest == null) {
            return;
        }
        DASRequestUtil.transferDasMetadata(dasRequest, clientData);
    }

    @Override
    void validateRequestData(final GetMScnRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateGetMScn(usecase, requestData);
    }

    @Override
    GetMScnResponse sendRequest(final GetMScnRequestData requestData) throws IbBackendException {
        logger.info("GetMScnOnline Request for " + requestData);

        // Must come before getMScn, because the nested usecase throws when the vehicle is unknown
        // and that exception leaves this method.
        checkVehicleInVedoc(requestData.getFinOrVin());

        logger.info(" Vehicle is in VeDoc. Using ASCC GetMScn.");

        return getBackendBlService().getMScn(requestData);
    }

    /**
     * Only the exception matters here, because the extended info response is dropped. The nested
     * usecase gets no DAS request, so its call carries none of this request's metadata.
     */
    private void checkVehicleInVedoc(final String fin) throws IbBackendException {
        // Throws when the vehicle is not known in VeDoc.
        new GetExtendedVehicleInfoConvenience(fin).execute();
    }

}
