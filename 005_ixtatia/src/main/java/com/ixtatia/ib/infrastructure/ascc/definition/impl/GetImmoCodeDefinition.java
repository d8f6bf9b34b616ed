/*
 * Describes the immobilizer code use case. createRqBusinessObject fills a request BO from the
 * typed request data through one setter per field and logs each non-null value both as a debug
 * line and as a row in a table. Category and series come from the request or else from its client
 * data. The model designation comes only from client data. transferResponseData wraps the immo
 * code of the response BO into the result.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.GetImmoCodeRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.GetImmoCodeResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.GetImmoCodeResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class GetImmoCodeDefinition
                extends BaseUsecaseDescription<GetImmoCodeRequestBO, GetImmoCodeResponseBO, GetImmoCodeResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetImmoCodeDefinition.class);

    private static final Usecase usecase = Usecase.IMMOBILIZER_CODE;

    /**
     * Kept with its concrete type for the immo-specific getters; the base class receives the same
     * object.
     */
    private final BackendRequestData.GetImmoCodeRequestData requestData;

    public GetImmoCodeDefinition(final BackendRequestData.GetImmoCodeRequestData requestData) {
        super(usecase, requestData);

        this.requestData = requestData;
    }

    @Override
    public GetImmoCodeRequestBO createRqBusinessObject() {
        final GetImmoCodeRequestBO serviceRequestBO = new GetImmoCodeRequestBO();
        final List<String[]> logTable = new ArrayList<>();

        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        // The setter order fixes the row order of the logged table: Vin, ImmoActionCode, Category,
        // Series, ModelDesignation.
        setVin(requestData, serviceRequestBO, logTable);

        setImmoActionCode(requestData, serviceRequestBO, logTable);

        setCategory(requestData, serviceRequestBO, logTable);

        setModelSeries(requestData, serviceRequestBO, logTable);

        setModelDesignation(requestData, serviceRequestBO, logTable);

        logger.logInfoTable(getDescription(), logTable);

        return serviceRequestBO;
    }

    /**
     * The VIN is copied to the BO even when null; only the logging is skipped for null.
     */
    private void setVin(final BackendRequestData.GetImmoCodeRequestData rqData,
                    final GetImmoCodeRequestBO serviceRequestBO, final List<String[]> logTable) {
        final String vin = rqData.getFin();
        serviceRequestBO.setFinOrVin(vin);
        if (vin != null) {
            logger.debug(" -Vin: " + vin);
            logTable.add(new String[] { "Vin", vin });
        }
    }

    /**
     * Like the VIN, the action code is set on the BO unconditionally and logged only when
     * non-null.
     */
    private void setImmoActionCode(final BackendRequestData.GetImmoCodeRequestData rqData,
                    final GetImmoCodeRequestBO serviceRequestBO, final List<String[]> logTable) {
        final String immoActionCode = rqData.getImmoActionCode();
        serviceRequestBO.setImmoActionCode(immoActionCode);
        if (immoActionCode != null) {
            logger.debug(" -ImmoActionCode: " + immoActionCode);
            logTable.add(new String[] { "ImmoActionCode", immoActionCode });
        }
    }

    private void setCategory(final BackendRequestData.GetImmoCodeRequestData rqData,
                    final GetImmoCodeRequestBO serviceRequestBO, final List<String[]> logTable) {
        // Read category directly or read from clientData
        String category = rqData.getCategory();
        // Client data is only dereferenced when the request has no category, and then it must be
        // non-null.
        if (category == null) {
            category = rqData.getClientData().getVehicleCategory();
        }

        // If neither source has a category, the BO field stays unset and no row is logged.
        if (category != null) {
            serviceRequestBO.setCategory(category);
            logger.debug(" -Category: " + category);
            logTable.add(new String[] { "Category", category });
        }
    }

    private void setModelSeries(final BackendRequestData.GetImmoCodeRequestData rqData,
                    final GetImmoCodeRequestBO serviceRequestBO, final List<String[]> logTable) {
        // Read series directly or read from clientData
        String series = rqData.getSeries();
        // Same fallback as the category, with the same requirement on client data when the request
        // series is null.
        if (series == null) {
            series = rqData.getClientData().getVehicleModelSeries();
        }

        if (series != null) {
            serviceRequestBO.setSeries(series);
            logger.debug(" -Series: " + series);
            logTable.add(new String[] { "Series", series });
        }
    }

    private void setModelDesignation(final BackendRequestData.GetImmoCodeRequestData rqData,
                    final GetImmoCodeRequestBO serviceRequestBO, final List<String[]> logTable) {
        // Currently modelDesignation is only read from clientData, not directly from request data.
        final String modelDesignation = rqData.getClientData().getVehicleModelDesignation();

        // Because client data is dereferenced unconditionally above, this request requires client
        // data even when everything else is given directly.
        if (modelDesignation != null) {
            serviceRequestBO.setModelDesignation(modelDesignation);
            logger.debug(" -ModelDesignation: " + modelDesignation);
            logTable.add(new String[] { "ModelDesignation", modelDesignation });
        }
    }

    @Override
    public GetImmoCodeResponseImpl transferResponseData(final ServiceResponse<GetImmoCodeResponseBO> asccResponse) {
        // Only the immo code is taken from the response BO; everything else in it is ignored.
        return new GetImmoCodeResponseImpl(asccResponse.getServiceResponseBO().getImmoCode());
    }
}
