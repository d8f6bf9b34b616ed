/*
 * Fetches extended vehicle information for a VIN and turns an unknown vehicle into a validation
 * failure. The full constructor takes an optional action code, category, series, model designation
 * and DAS request, and the one-argument form sets all of them to null. The factory builds the
 * request from the fields. DAS metadata is copied into the client data only when a DAS request
 * exists. validateResponse rejects any response where isVehicleInVedoc is false. GetMScnOnline
 * runs this class with only a FIN or VIN, purely for that rejection.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.vehicleinfo.GetVehicleInfoDasRequest;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetExtendedVehicleInfoRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetExtendedVehicleInfoResponse;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetExtendedVehicleInfoConvenience
        extends BaseUsecaseDefaultImpl<GetExtendedVehicleInfoRequestData, GetExtendedVehicleInfoResponse> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetExtendedVehicleInfoConvenience.class);

    private static final Usecase usecase = GetExtendedVehicleInfoRequestData.usecase;

    private final String vin;
    private final String actionCode;
    private final String category;
    private final String series;
    private final String modelDesignation;
    private final GetVehicleInfoDasRequest dasRequest;

    public GetExtendedVehicleInfoConvenience(final String vin, final String actionCode, final String category,
                                             final String series, final String modelDesignation,
                                             final GetVehicleInfoDasRequest vehicleInfoDasRequest) {
        super(usecase);
        this.vin = vin;
        this.actionCode = actionCode;
        this.category = category;
        this.series = series;
        this.modelDesignation = modelDesignation;
        this.dasRequest = vehicleInfoDasRequest;
    }

    public GetExtendedVehicleInfoConvenience(final String vin) {
        // Only the VIN is set; the null DAS request makes postProcessStatisticalMetadata return
        // without copying anything.
        this(vin, null, null, null, null, null);
    }

    @Override
    GetExtendedVehicleInfoRequestData createRequestData() {
        // Nulls from the short constructor are passed through to the factory as they are.
        return getBackendBlService().getRequestDataFactory().createGetExtendedVehicleInfoRequestData(vin, actionCode,
                category, series, modelDesignation);
    }

    @Override
    void postProcessStatisticalMetadata(final RequestClientDataImpl clientData) {
        if (dasRequest == null) {
            return;
        }
        DASRequestUtil.transferDasMetadata(dasRequest, clientData);
    }

    @Override
    void validateRequestData(final GetExtendedVehicleInfoRequestData requestData)
            throws BackendDataValidationException {
        getRequestDataValidator().validateGetExtendedVehicleInfo(usecase, requestData);
    }

    @Override
    GetExtendedVehicleInfoResponse sendRequest(final GetExtendedVehicleInfoRequestData requestData)
            throws IbBackendException {
        // The whole request, as rendered by its toString, goes to the info log before every call.
        logger.info("Sending GetExtendedVehicleInfo request: " + requestData.toString());
        return getBackendBlService().getExtendedVehicleInfo(requestData);
    }

    @Override
    void validateResponse(final GetExtendedVehicleInfoResponse response) throws BackendDataValidationException {
        // This flag is the only part of the response inspected here; nothing else in it is
        // checked.
        if (!response.isVehicleInVedoc()) {
            logger.debug("Vehicle was not found in VeDoc!");
            // The error is built from definition E0029 for this usecase and thrown as a validation
            // exception, so the caller's execute() fails instead of returning a response.
            throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0029).buildValidationException();
        }
    }

}
