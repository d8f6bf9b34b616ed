/*
 * Builds the redoc vehicle-info request for the IMMOBILIZER_REDOC use case from the VIN, category,
 * series and an optional immobilizer code. It logs the request fields before building the request.
 * The service reply is never read: both transferResponseData and createNewResponse return a fresh
 * response with state 0.
 */
package com.ixtatia.ib.infrastructure.ascc.definition.impl;

import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoRequestBO;
import com.ixtatia.ascc.xmlBind.zbl_199.DoRedocVehicleExtendedInfoResponseBO;
import com.ixtatia.ascc.xmlBind.zbl_199.EnumRoutingType;
import com.ixtatia.ascc.xmlBind.zbl_199.ImmobilizerCodeType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.ascc.definition.RedocUsecaseDefinition;
import com.ixtatia.ib.infrastructure.ascc.response.RedocImmobilizerCodeResponseImpl;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ResponseStateWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.ArrayList;
import java.util.List;

public final class RedocImmobilizerCodeDefinition extends
        BaseUsecaseDescription<DoRedocVehicleExtendedInfoRequestBO, DoRedocVehicleExtendedInfoResponseBO, RedocImmobilizerCodeResponseImpl>
        implements RedocUsecaseDefinition<DoRedocVehicleExtendedInfoResponseBO, RedocImmobilizerCodeResponseImpl> {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocImmobilizerCodeDefinition.class);

    private static final Usecase usecase = Usecase.IMMOBILIZER_REDOC;

    private final BackendRequestData.RedocImmobilizerCodeRequestData rqData;

    /**
     * Initializes a new Definition object for usecase
     * {@link Usecase#IMMOBILIZER_REDOC}.
     * 
     * @param requestData
     *            current request data
     */
    public RedocImmobilizerCodeDefinition(final BackendRequestData.RedocImmobilizerCodeRequestData requestData) {
        super(usecase, requestData);
        this.rqData = requestData;
    }

    @Override
    public DoRedocVehicleExtendedInfoRequestBO createRqBusinessObject() {
        // Logging happens before the request object is built and reads the same request data.
        logRequestData(this.rqData);

        DoRedocVehicleExtendedInfoRequestBO doVehicleInfoRequestBO = new DoRedocVehicleExtendedInfoRequestBO();
        doVehicleInfoRequestBO.setFinOrVin(this.rqData.getVin());
        doVehicleInfoRequestBO.setCategory(this.rqData.getCategory());
        doVehicleInfoRequestBO.setSeries(this.rqData.getSeries());

        // An immobilizer element is always attached. When no code is given it stays empty rather
        // than being left out.
        ImmobilizerCodeType value = new ImmobilizerCodeType();
        if (this.rqData.getImmobilizerCode() != null) {
            value.setCode(this.rqData.getImmobilizerCode());
        }
        doVehicleInfoRequestBO.setImmobilizer(value);
        // Version and routing type are fixed values, independent of the request data.
        doVehicleInfoRequestBO.setVersion("1.9.9");
        doVehicleInfoRequestBO.setRoutingType(EnumRoutingType.CAR);
        return doVehicleInfoRequestBO;
    }

    /**
     * Writes the VIN, category and series to debug when present, then logs a two-row table: a
     * header plus the immobilizer code. The table is titled with the use case name.
     */
    private void logRequestData(final BackendRequestData.RedocImmobilizerCodeRequestData request) {

        StringBuffer immobilizerCodeLogging = new StringBuffer("");

        logOptionalRequestFields(request);

        if (request.getImmobilizerCode() != null) {
            immobilizerCodeLogging.append(request.getImmobilizerCode());
        }

        // A null code or an empty string both end up as "N/A", because the buffer is still empty
        // in either case.
        if (immobilizerCodeLogging.toString().isEmpty()) {
            immobilizerCodeLogging.append("N/A");
        }

        List<String[]> logTable = new ArrayList<>();

        logger.debug("Request content (specific):");
        logTable.add(new String[] { "<i>Request content</i>", "<i>(specific)</i>" });

        logger.debug(" -ImmobilizerCode: " + immobilizerCodeLogging);
        logTable.add(new String[] { "ImmobilizerCode", immobilizerCodeLogging.toString() });

        String title = usecase.toString();
        logger.logInfoTable(title, logTable);
    }

    private void logOptionalRequestFields(final BackendRequestData.RedocImmobilizerCodeRequestData request) {

        if (request.getVin() != null) {
            logger.debug(" -Vin: " + request.getVin());
        }

        if (request.getCategory() != null) {
            logger.debug(" -Category: " + request.getCategory());
        }

        if (request.getSeries() != null) {
            logger.debug(" -Series: " + request.getSeries());
        }
    }

    @Override
    public RedocImmobilizerCodeResponseImpl transferResponseData(
            ServiceResponse<DoRedocVehicleExtendedInfoResponseBO> asccResponse) {
        // The service response is ignored; the result is always the same new response that
        // createNewResponse produces.
        return createNewResponse();
    }

    @Override
    public RedocImmobilizerCodeResponseImpl createNewResponse() {
        RedocImmobilizerCodeResponseImpl response = new RedocImmobilizerCodeResponseImpl();
        ResponseStateWrapper responseStateWrapper = new ResponseStateWrapper();
        responseStateWrapper.setState(0);
        response.getReponseClientData().setResponseState(responseStateWrapper);

        return response;
    }
}
