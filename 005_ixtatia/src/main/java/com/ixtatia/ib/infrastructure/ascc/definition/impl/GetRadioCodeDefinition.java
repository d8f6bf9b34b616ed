/*
 * Defines the GET_RADIO_CODE use case. It fills a GetRadioCodeRequestBO from the request data and
 * turns the response into a GetRadioCodeResponseImpl. createRqBusinessObject always sets the three
 * identifiers and adds the action code only when one is present. It then calls three helpers, and
 * each one resolves a vehicle attribute, falling back to the client data when the request has
 * none. Every step adds rows to one log table, which is logged once at the end.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.GetRadioCodeRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.GetRadioCodeResponseBO;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.response.GetRadioCodeResponseImpl;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.google.common.collect.Lists;

import java.util.List;

public final class GetRadioCodeDefinition extends BaseUsecaseDescription<GetRadioCodeRequestBO, GetRadioCodeResponseBO, GetRadioCodeResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetRadioCodeDefinition.class);

    private final static Usecase usecase = Usecase.GET_RADIO_CODE;
    private final BackendRequestData.GetRadioCodeRequestData requestData;

    public GetRadioCodeDefinition(BackendRequestData.GetRadioCodeRequestData requestData) {
        super(usecase, requestData);
        this.requestData = requestData;
    }

    @Override
    public GetRadioCodeRequestBO createRqBusinessObject() {
        final GetRadioCodeRequestBO serviceRequestBO = new GetRadioCodeRequestBO();
        List<String[]> logTable = Lists.newArrayList();
        logger.debug("Request content (specific):");
        // The specific-content marker comes first here because no common client rows are written
        // before it.
        logTable.add(new String[] {"<i>Request content</i>", "<i>(specific)</i>"});

        serviceRequestBO.setFinOrVin(this.requestData.getFinOrVin());
        logTable.add(new String[] {"finOrVin", this.requestData.getFinOrVin()});

        serviceRequestBO.setSerialNumber(this.requestData.getSerialNumber());
        logTable.add(new String[] {"serialNumber", this.requestData.getSerialNumber()});

        serviceRequestBO.setDiogenesName(this.requestData.getDiogenesName());
        logTable.add(new String[] {"diogenesName", this.requestData.getDiogenesName()});

        // A null action code leaves the field unset and adds no log row, rather than sending or
        // logging null.
        String actionCode = this.requestData.getActionCode();
        if (actionCode != null) {
            serviceRequestBO.setActionCode(actionCode);
            logTable.add(new String[] {"actionCode", actionCode});
        }

        // The order of these calls only decides the order of the log rows, since each helper sets
        // a different field.
        setCategory(requestData, serviceRequestBO, logTable);
        setModelSeries(requestData, serviceRequestBO, logTable);
        setModelDesignation(requestData, serviceRequestBO, logTable);

        logger.logInfoTable(getDescription(), logTable);
        return serviceRequestBO;
    }

    /**
     * The category given in the request wins, and the client's vehicle category is used only when
     * it is null. Example: request category null and client category "C" gives category "C". If
     * both are null, the field stays unset and no row is logged.
     */
    private void setCategory(BackendRequestData.GetRadioCodeRequestData requestData,
            GetRadioCodeRequestBO serviceRequestBO, List<String[]> logTable) {

        String category = requestData.getCategory();

        if (category == null) {
            category = requestData.getClientData().getVehicleCategory();
        }

        if (category != null) {
            serviceRequestBO.setCategory(category);
            logTable.add(new String[] {"category", category});
        }

    }

    /**
     * Same precedence as setCategory: the series given in the request first, then the client's
     * vehicle model series; if both are null, nothing is set or logged.
     */
    private void setModelSeries(BackendRequestData.GetRadioCodeRequestData requestData,
            GetRadioCodeRequestBO serviceRequestBO, List<String[]> logTable) {
        String series = requestData.getSeries();

        if (series == null) {
            series = requestData.getClientData().getVehicleModelSeries();
        }

        if (series != null) {
            serviceRequestBO.setSeries(series);
            logTable.add(new String[] {"series", series});
        }
    }

    /**
     * Same precedence again: the model designation given in the request first, then the client's
     * vehicle model designation; if both are null, nothing is set or logged.
     */
    private void setModelDesignation(BackendRequestData.GetRadioCodeRequestData requestData,
            GetRadioCodeRequestBO serviceRequestBO, List<String[]> logTable) {
        String modelDesignation = requestData.getModelDesignation();
        if (modelDesignation == null) {
            modelDesignation = requestData.getClientData().getVehicleModelDesignation();
        }

        if (modelDesignation != null) {
            serviceRequestBO.setModelDesignation(modelDesignation);
            logTable.add(new String[] {"modelDesignation", modelDesignation});
        }
    }

    /**
     * Builds the result from the FIN, VIN and PIN getters of the response body.
     */
    @Override
    public GetRadioCodeResponseImpl transferResponseData(
            ServiceResponse<GetRadioCodeResponseBO> asccResponse) {

        GetRadioCodeResponseBO responseBO = asccResponse.getServiceResponseBO();

        return new GetRadioCodeResponseImpl(responseBO.getFin(), responseBO.getVin(), responseBO.getPin());
    }
}
