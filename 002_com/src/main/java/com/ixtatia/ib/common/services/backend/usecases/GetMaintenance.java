/*
 * Requests maintenance data for a user ID. The request is built from the ID by
 * getRequestDataFactory() directly, not through the backend service. It is checked under the
 * static usecase and sent through maintenance(). An optional DAS request adds statistical
 * metadata, and the one-argument constructor leaves it null. No response hook is overridden and no
 * result getter is defined.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.services.backend.request.impl.RequestClientDataImpl;
import com.ixtatia.ib.dasinterface.usecases.ascc.maintenance.MaintenanceDasRequest;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.MaintenanceRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class GetMaintenance extends BaseUsecaseDefaultImpl<MaintenanceRequestData, MaintenanceResponse> {

    private static final Usecase usecase = MaintenanceRequestData.usecase;

    private final String userId;
    private final MaintenanceDasRequest dasRequest;

    public GetMaintenance(final String userId, final MaintenanceDasRequest dasRequest) {
        super(usecase);
        this.userId = userId;
        this.dasRequest = dasRequest;
    }

    public GetMaintenance(final String userId) {
        // With a null DAS request, postProcessStatisticalMetadata returns early and copies
        // nothing.
        this(userId, null);
    }

    @Override
    MaintenanceRequestData createRequestData() {
        // The user ID is passed as given; any check on it happens later in validateMaintenance.
        return getRequestDataFactory().createMaintenanceRequestData(userId);
    }

    @Override
    void postProcessStatisticalMetadata(final RequestClientDataImpl clientData) {
        if (dasRequest == null) {
            return;
        }
        DASRequestUtil.transferDasMetadata(dasRequest, clientData);
    }

    @Override
    void validateRequestData(final MaintenanceRequestData requestData) throws BackendDataValidationException {
        getRequestDataValidator().validateMaintenance(usecase, requestData);
    }

    @Override
    MaintenanceResponse sendRequest(final MaintenanceRequestData requestData) throws IbBackendException {
        return getBackendBlService().maintenance(requestData);
    }

}
